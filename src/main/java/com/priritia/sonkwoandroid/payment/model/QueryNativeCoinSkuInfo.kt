/*
 * Suspends while fetching coin SKU info for the NATIVE site area and returns the response
 * unchanged; the abroad variant differs only in its area.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.QueryCoinSkuInfoResponse

internal suspend fun queryNativeCoinSkuInfo(): JavaApiResponse<QueryCoinSkuInfoResponse> {
    return ForumApiWebSource.queryCoinSkuInfo(SiteAreaEnum.NATIVE)
}
