/*
 * Gives the redeem screens one place to reach the network. Each suspend method forwards its
 * RedeemActionParams to the matching RedeemApiWebSource call and returns that JavaApiResponse as
 * is, and the class keeps no state between calls.
 */
package com.priritia.sonkwoandroid.scoring.redeem

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.redeem.QueryRedeemRecordListResponse
import com.obnotro.base.dal.endpoints.forum.sub.redeem.QueryRedeemResultResponse
import com.obnotro.base.dal.endpoints.forum.sub.redeem.RedeemActionParams
import com.obnotro.base.dal.endpoints.forum.sub.redeem.RedeemApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.redeem.SubmitRedeemAuthResponse

class RedeemRepository  {
    /**
     * The body is typed Any, so this call carries no concrete payload type.
     */
    suspend fun submitRedeemCode(params: RedeemActionParams): JavaApiResponse<Any> =
        RedeemApiWebSource.submitRedeem(params)


    suspend fun submitRedeemActionCheck(params: RedeemActionParams): JavaApiResponse<SubmitRedeemAuthResponse> =
        RedeemApiWebSource.submitRedeemAuth(params)


    /**
     * Uses the same params type as the submit calls.
     */
    suspend fun queryRedeemResult(params: RedeemActionParams): JavaApiResponse<QueryRedeemResultResponse> =
        RedeemApiWebSource.queryRedeemResult(params)

    suspend fun queryRedeemRecordList(params: RedeemActionParams): JavaApiResponse<QueryRedeemRecordListResponse> =
        RedeemApiWebSource.queryRedeemRecordList(params)

}
