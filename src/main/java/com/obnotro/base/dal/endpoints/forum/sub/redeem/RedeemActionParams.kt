/*
 * Carries the inputs for one redeem call. A boolean flag picks which call it describes, and the
 * paging values go up to PagingParams. Each companion factory except getNone sets one flag
 * together with the fields that call needs. The other fields keep their null or false defaults.
 * RedeemApiRequest reads the object back through getExportedQueryParams for extra URL query pairs
 * and getExcludedRequestBody for the request body.
 */
package com.obnotro.base.dal.endpoints.forum.sub.redeem

import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.endpoints.forum.ChuanglanActionCheckData

class RedeemActionParams(
    pageIndex: Int,
    pageSize: Int = 20,
    val submitRedeem: Boolean = false,
    val submitRedeemAuth: Boolean = false,
    val queryRedeemRecordList: Boolean = false,
    val queryRedeemResult: Boolean = false,
    val redeemCode: String? = null,
    val redeemRecordId: String? = null,
    val actionCheckData: ChuanglanActionCheckData? = null,
    val checkToken: String? = null,
) : PagingParams(
    pageIndex = pageIndex,
    pageSize = pageSize
) {

    /**
     * Only a result query exports a pair. A missing record id still yields the recordId key, with
     * an empty value, instead of dropping it.
     */
    fun getExportedQueryParams(): List<Pair<String, String>> {
        return if (queryRedeemResult) {
            listOf("recordId" to (redeemRecordId ?: ""))
        } else {
            emptyList()
        }
    }

    /**
     * If both submit flags were set, submitRedeem would win because it is checked first. With
     * neither flag set the result is null, so the submit calls need params built by a submit
     * factory.
     */
    fun getExcludedRequestBody(): IRequestBody? {
        return if (submitRedeem) {
            SubmitRedeemRequestBody.createByParams(this)
        } else if (submitRedeemAuth) {
            SubmitRedeemAuthRequestBody.createByParams(this)
        } else {
            null
        }
    }

    companion object {
        /**
         * No flag is set and the page is 0, so the query export is empty and the body is null.
         */
        fun getNone(): RedeemActionParams {
            return RedeemActionParams(
                pageIndex = 0
            )
        }

        fun createBySubmitRedeemCode(
            redeemCode: String,
            checkToken: String? = null,
        ): RedeemActionParams {
            return RedeemActionParams(
                pageIndex = 0,
                submitRedeem = true,
                redeemCode = redeemCode,
                checkToken = checkToken
            )
        }

        /**
         * Auth params carry only the check data; redeemCode and checkToken stay null.
         */
        fun createBySubmitRedeemAuth(actionCheckData: ChuanglanActionCheckData): RedeemActionParams {
            return RedeemActionParams(
                pageIndex = 0,
                submitRedeemAuth = true,
                actionCheckData = actionCheckData,
            )
        }

        fun createByQueryRedeemResult(redeemRecordId: String): RedeemActionParams {
            return RedeemActionParams(
                pageIndex = 0,
                queryRedeemResult = true,
                redeemRecordId = redeemRecordId
            )
        }

        /**
         * This is the only factory that forwards a page index. The others fix pageIndex at 0 with
         * the default size of 20.
         */
        fun createByQueryRedeemRecordList(
            pageIndex: Int,
            pageSize: Int = 20,
        ): RedeemActionParams {
            return RedeemActionParams(
                pageIndex = pageIndex,
                pageSize = pageSize,
                queryRedeemRecordList = true
            )
        }
    }
}
