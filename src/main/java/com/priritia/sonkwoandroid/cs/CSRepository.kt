/*
 * Thin suspend wrappers over ForumApiWebSource for a SKU, its SecKil event and an order detail.
 * Each returns the raw JavaApiResponse, so the caller checks success and data itself.
 */
package com.priritia.sonkwoandroid.cs

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.SecKilActionParams
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryOrderDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.SecKilEventModelJava

class CSRepository {
    suspend fun fetchSkuInfo(siteArea: SiteAreaEnum, skuId: String): JavaApiResponse<BatchQuerySkuResponse> {
        // The single skuId is sent as a one-element batch query, so the caller still searches the
        // returned list for its skuId.
        return ForumApiWebSource.batchQuerySku(BatchQuerySkuParams.createByBatchSkuInfo(siteArea, listOf(skuId)))
    }

    suspend fun querySecKilEventBySkuId(siteArea: SiteAreaEnum, skuId: String) : JavaApiResponse<SecKilEventModelJava>{
        return ForumApiWebSource.querySecKilEventBySkuIdJava(siteArea, params = SecKilActionParams.createByQuerySecKilEventBySku(skuId))
    }

    suspend fun queryOrderDetail(siteArea: SiteAreaEnum, orderId: String): JavaApiResponse<QueryOrderDetailResponse> {
        return ForumApiWebSource.queryOrderDetail(siteArea, orderId)
    }
}
