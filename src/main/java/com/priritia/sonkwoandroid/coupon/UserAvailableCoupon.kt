/*
 * Fetches the user's available coupons for the view model's _siteArea from the repository and
 * returns the nullable response as is.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse

/**
 * 获取用户优惠券
 */
private suspend fun CouponUsageViewModel.userAvailableCoupon(): JavaApiResponse<SearchUserAvailableCouponResponse>? {
    val rsp = repository.fetchUserAvailableCoupon(
        siteArea = _siteArea,
    )

    return rsp
}
