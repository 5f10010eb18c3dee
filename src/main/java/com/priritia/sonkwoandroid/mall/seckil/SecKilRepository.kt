/*
 * Wraps the flash-sale network calls. Each suspend method forwards to ForumApiWebSource and
 * returns its JavaApiResponse unchanged, so failures and empty results reach the caller as the
 * endpoint reports them. Some methods take ready-made params. Others build params from a site area
 * and id lists through factory functions on BatchQuerySkuParams and SecKilActionParams. The class
 * holds no state, so its calls need no fixed order.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.ChuanglanActionCheckData
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.SecKilActionParams
import com.obnotro.base.dal.endpoints.forum.response.BatchQuerySecKilEventCountDataResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySecKilEventJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.SecKilEventSubmitOrderResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitSecKilAuthResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuHasBoughtResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuResponse

class SecKilRepository {
    suspend fun fetchSecKilEvents(siteArea: SiteAreaEnum): JavaApiResponse<QuerySecKilEventJavaResponse> {
        return ForumApiWebSource.querySecKilEventJava(siteAreaEnum = siteArea)
    }

    suspend fun batchQuerySku(params: BatchQuerySkuParams): JavaApiResponse<BatchQuerySkuResponse> {
        return ForumApiWebSource.batchQuerySku(params)
    }

    /**
     * The site area is passed twice: once to the endpoint call and once into the params built for
     * checking which SKUs are already owned.
     */
    suspend fun batchQuerySkuBought(
        siteArea: SiteAreaEnum, skuIdList: List<String>
    ): JavaApiResponse<BatchQuerySkuHasBoughtResponse> {
        return ForumApiWebSource.batchQuerySkuBought(
            siteAreaEnum = siteArea,
            params = BatchQuerySkuParams.createByQuerySkuOwn(
                siteArea = siteArea, skuIds = skuIdList
            )
        )
    }

    suspend fun batchQuerySecKilEventCountData(
        siteArea: SiteAreaEnum, eventIds: List<String>
    ): JavaApiResponse<BatchQuerySecKilEventCountDataResponse> {
        // The area goes to the endpoint as its own argument and also into the params that carry
        // the event ids.
        return ForumApiWebSource.batchQuerySecKilEventCountData(
            area = siteArea, params = SecKilActionParams.createByBatchQuerySecKilEventCountData(
                siteArea = siteArea, eventIds = eventIds
            )
        )
    }

    /**
     * Unlike the query methods, this one builds nothing: the caller's SecKilActionParams are
     * passed through exactly as given.
     */
    suspend fun joinSecKilEventSubmitOrder(
        params: SecKilActionParams
    ): JavaApiResponse<SecKilEventSubmitOrderResponse> {
        return ForumApiWebSource.secKilEventGameSubmitOrder(params = params)
    }

    /**
     * The site area, event id and action-check data are packed into one params object, and no
     * separate area argument goes to the endpoint.
     */
    suspend fun submitSecKilAuth(
        siteArea: SiteAreaEnum, eventId: String, actionCheckData: ChuanglanActionCheckData,
    ): JavaApiResponse<SubmitSecKilAuthResponse> {
        return ForumApiWebSource.submitSecKilAuth(
            params = SecKilActionParams.createBySubmitAuth(
                siteArea = siteArea, eventId = eventId, authData = actionCheckData
            )
        )
    }
}
