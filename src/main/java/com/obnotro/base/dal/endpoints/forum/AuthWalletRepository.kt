/*
 * Thin suspend wrappers over ForumApiWebSource for wallet info, paged wallet detail and
 * phone-verified activation. The detail and activation methods each build AuthWalletParams through
 * its matching factory, and every method returns the JavaApiResponse as it comes back.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryWalletDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryWalletInfoResponse

class AuthWalletRepository {
    /**
     * 查询钱包信息
     */
    suspend fun queryWalletInfo(): JavaApiResponse<QueryWalletInfoResponse> {
        return ForumApiWebSource.queryWalletInfo()
    }

    /**
     * 查询钱包账户详情
     */
    suspend fun queryWalletDetail(
        pageIndex: Int,
        dateTimeRangeInMs: Pair<String, String>
    ): JavaApiResponse<QueryWalletDetailResponse> {
        // pageSize is not passed, so the factory default of 20 applies; the pair becomes the
        // startTime/endTime range.
        return ForumApiWebSource.queryWalletDetail(
            AuthWalletParams.createByQueryWalletDetail(
                pageIndex = pageIndex,
                timeRangeInMs = dateTimeRangeInMs
            )
        )
    }

    /**
     * 使用手机验证码进行验证并开通钱包
     */
    suspend fun walletActivationWithPhoneVerify(verifyCode: String): JavaApiResponse<Any> {
        // These params have verifyByPhone set, so the request body's type becomes "Sms".
        return ForumApiWebSource.walletActivation(AuthWalletParams.createByActiveWalletWithPhoneVerify(verifyCode)
        )

    }
}
