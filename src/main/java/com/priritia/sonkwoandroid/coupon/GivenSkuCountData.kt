/*
 * Queries count data for the SKUs in usageBizData.givenSkuIdList through the repository, scoped to
 * the view model's _siteArea.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse

/**
 * 获取赠送的 sku 的计数数据
 */
private suspend fun CouponUsageViewModel.givenSkuCountData(): JavaApiResponse<BatchQuerySkuCountDataResponse>? {
    // An empty list becomes null, so the function returns null without making a request.
    val skuIdList = usageBizData.givenSkuIdList.ifEmpty { null } ?: return null
    val rsp = repository.querySkuCountData(
        siteArea = _siteArea,
        skuIdList = skuIdList
    )

    return rsp
}
