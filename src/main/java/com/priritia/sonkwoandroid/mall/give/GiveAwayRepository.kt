/*
 * Wraps the give-away network calls as suspend functions, each of which sends one request through
 * ForumApiWebSource and returns its JavaApiResponse unchanged. The class holds no state, so
 * instances are interchangeable and the caller sets the order of calls. Most methods pass the site
 * area and give-away id through the GiveAwayParams or BatchQuerySkuParams factory for that request
 * type, while the bind-status and activation-tip calls need neither. Joining is split into a first
 * attempt that may carry an auth token, a retry, and a separate submission of slider verification
 * data.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.ChuanglanActionCheckData
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.GiveAwayParams
import com.obnotro.base.dal.endpoints.forum.response.JoinGiveAwayResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayRewardLibResultResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayRewardStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuActivationCodeResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuActivationTipResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserBindStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.RetryJoinGiveAwayResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitGiveAwayAuthResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuResponse

class GiveAwayRepository {

    /**
     * Loads the hall detail, whose body is the type GiveAwayBizData.parseCommonInfo reads.
     */
    suspend fun fetchGiveAwayDetail(siteArea: SiteAreaEnum, giveAwayId: String): JavaApiResponse<QueryGiveAwayDetailResponse> {
        return ForumApiWebSource.queryGiveAwayDetail(
            GiveAwayParams.createByFetchDetail(
                siteArea, giveAwayId
            )
        )
    }

    /**
     * Uses the batch SKU endpoint with a single-item parameter set built from skuId.
     */
    suspend fun fetchGiveAwaySku(siteArea: SiteAreaEnum, skuId: String): JavaApiResponse<BatchQuerySkuResponse> {
        return ForumApiWebSource.batchQuerySku(
            BatchQuerySkuParams.createBySingleSkuInfo(
                siteArea, skuId
            )
        )
    }

    /**
     * Sends no area or id; ForumApiWebSource builds the whole request.
     */
    suspend fun fetchBindStatus(): JavaApiResponse<QueryUserBindStatusResponse> {
        return ForumApiWebSource.queryUserBindStatus()
    }

    suspend fun userJoinGiveAway(
        siteArea: SiteAreaEnum,
        giveAwayId: String,
        authToken: String?,
    ): JavaApiResponse<JoinGiveAwayResponse> {
        // This is the first attempt: byRetry is false, and authToken, which may be null, is
        // forwarded as given.
        return ForumApiWebSource.joinGiveAway(
            GiveAwayParams.createByReceiveOrRetry(
                siteArea = siteArea,
                id = giveAwayId,
                authToken = authToken,
                byRetry = false,
            )
        )
    }

    suspend fun userRetryJoinGiveAway(
        siteArea: SiteAreaEnum,
        giveAwayId: String,
    ): JavaApiResponse<RetryJoinGiveAwayResponse> {
        // This is the retry path: it uses the same factory with byRetry true and no authToken
        // argument, so the factory's default for that parameter applies.
        return ForumApiWebSource.retryJoinGiveAway(
            GiveAwayParams.createByReceiveOrRetry(
                siteArea = siteArea,
                id = giveAwayId,
                byRetry = true,
            )
        )
    }

    suspend fun submitGiveAwayAuth(
        siteArea: SiteAreaEnum,
        giveAwayId: String,
        sliderAuthData: ChuanglanActionCheckData,
    ): JavaApiResponse<SubmitGiveAwayAuthResponse> {
        // Sends the slider verification result for this give-away as its own request, apart from
        // the join call.
        return ForumApiWebSource.submitGiveAwayAuth(
            GiveAwayParams.createBySubmitAuth(
                siteArea = siteArea,
                id = giveAwayId,
                authData = sliderAuthData,
            )
        )
    }

    /**
     * Fetches the reward status for one give-away; how often to ask is left to the caller.
     */
    suspend fun fetchGiveAwayRewardStatus(siteArea: SiteAreaEnum, giveAwayId: String): JavaApiResponse<QueryGiveAwayRewardStatusResponse> {
        return ForumApiWebSource.queryGiveAwayRewardStatus(
            GiveAwayParams.createByFetchRewardStatus(siteArea, giveAwayId)
        )
    }

    /**
     * Fetches the reward library result, keyed by give-away id like the status query.
     */
    suspend fun fetchGiveAwayRewardLibResult(siteArea: SiteAreaEnum, giveAwayId: String): JavaApiResponse<QueryGiveAwayRewardLibResultResponse> {
        return ForumApiWebSource.queryGiveAwayRewardLibResult(
            GiveAwayParams.createByFetchRewardLibResult(siteArea, giveAwayId)
        )
    }

    /**
     * Keyed by a game library id instead of the give-away id, and the area is passed directly
     * without a params factory.
     */
    suspend fun fetchGiveAwayRewardSkuActivationCode(siteArea: SiteAreaEnum, gameLibId: String): JavaApiResponse<QuerySkuActivationCodeResponse> {
        return ForumApiWebSource.queryActivationCodeByGameLibId(siteArea, gameLibId)
    }

    /**
     * Sends only the key's platform type, with no area or id.
     */
    suspend fun fetchGiveAwayRewardSkuActivationTip(keyType: GamePlatformEnum): JavaApiResponse<QuerySkuActivationTipResponse> {
        return ForumApiWebSource.querySkuActivationTip(keyType)
    }
}
