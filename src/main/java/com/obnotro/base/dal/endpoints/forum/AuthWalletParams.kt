/*
 * Holds the options for wallet calls, which are either activation with a verify code or a paged
 * detail query over a date range, and turns them into the query pairs and request body those calls
 * send. The companion factories set the right flags for each case. excludeQueryParams reads
 * queryWalletDetail and the range. excludeRequestBody passes the whole object to
 * AuthWalletRequestBody.createByParams, which picks the verify type and code.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.IRequestBody

class AuthWalletParams(val toActiveWallet: Boolean = false,
                       val queryWalletDetail: Boolean = false,
                       val verifyCode: String? = null,
                       val verifyByPhone: Boolean = false,
                       val verifyByEmail: Boolean = false,
                       val dateTimeRange_yyyyMMdd: Pair<String, String>? = null,
                       pageIndex: Int = 1,
                       pageSize: Int = 20) : PagingParams(pageIndex, pageSize) {
    companion object {
        /**
         * Builds a new instance on each read, with every flag false, no code or range, and paging
         * at page 1 with size 20.
         */
        val none: AuthWalletParams get() {
            return AuthWalletParams()
        }

        fun createByActiveWalletWithPhoneVerify(verifyCode: String): AuthWalletParams {
            // The first positional argument is toActiveWallet, so this sets both toActiveWallet
            // and verifyByPhone; verifyByEmail stays false.
            return AuthWalletParams(true, verifyCode = verifyCode, verifyByPhone = true)
        }

        fun createByQueryWalletDetail(pageIndex: Int, pageSize: Int = 20, timeRangeInMs: Pair<String, String>): AuthWalletParams {
            return AuthWalletParams(queryWalletDetail = true, dateTimeRange_yyyyMMdd = timeRangeInMs, pageIndex = pageIndex, pageSize = pageSize)
        }
    }

    /**
     * Gives no pairs unless queryWalletDetail is set. The range's first value goes to startTime
     * and its second to endTime. With no range, both keys are still sent, holding empty strings.
     */
    val excludeQueryParams: List<Pair<String, String>> get() {
        return if (!queryWalletDetail) {
            emptyList()
        } else {
            dateTimeRange_yyyyMMdd?.let {
                listOf("startTime" to it.first, "endTime" to it.second)
            } ?: listOf("startTime" to "", "endTime" to "")
        }
    }

    /**
     * Built again on each read, so it reflects the current flags and code.
     */
    val excludeRequestBody: IRequestBody get() {
        return AuthWalletRequestBody.createByParams(this)
    }
}
