/*
 * Suspend extension on CartViewModelV4 that fetches the current user's available coupons for the
 * given site area, handing the call straight to the repository with nothing added.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse

/**
 * 获取当前用户的可用优惠券列表
 *
 * @param siteArea 当前站点
 * @return JavaApiResponse<SearchUserAvailableCouponResponse>
 */
internal suspend fun CartViewModelV4.fetchUserAvailableCouponListDeferred(
    siteArea: SiteAreaEnum
): JavaApiResponse<SearchUserAvailableCouponResponse> {
    return repository.fetchUserAvailableCoupon(siteArea)
}
