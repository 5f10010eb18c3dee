/*
 * Suspending CartViewModelV3 extension that passes the given site area to
 * repository.fetchUserAvailableCoupon.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse

/**
 * 查询用户可用优惠券列表
 */
internal suspend fun CartViewModelV3.fetchUserAvailableCouponList(
    siteArea: SiteAreaEnum
): JavaApiResponse<SearchUserAvailableCouponResponse> {
    // The response is returned as is, and errors are left to the caller.
    return repository.fetchUserAvailableCoupon(siteArea)
}
