/*
 * Fetches pre-order SKU info for usageBizData.givenSkuIdList from the repository for _siteArea and
 * returns the response unchanged.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryJavaApiSkuInfoResponse

/**
 * 优惠券赠送的商品信息
 */
private suspend fun CouponUsageViewModel.givenSkuInfo(): JavaApiResponse<QueryJavaApiSkuInfoResponse>? {
    // With no given SKUs, the function returns null and skips the network call.
    val skuIdList = usageBizData.givenSkuIdList.ifEmpty { null } ?: return null
    val rsp = repository.queryPreOrderSkuFromJava(
        siteArea = _siteArea,
        skuIdList = skuIdList,
    )

    return rsp
}
