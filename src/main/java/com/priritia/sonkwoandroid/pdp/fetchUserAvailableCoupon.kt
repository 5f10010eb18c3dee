/*
 * Asks the view model's repository for the coupons the current user can use in the given site
 * area. It returns the response unchanged.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse

suspend fun fetchUserAvailableCouponDeferred(
    model: ProductDetailViewModel,
    siteArea: SiteAreaEnum
): JavaApiResponse<SearchUserAvailableCouponResponse> {
    return model.repository.fetchUserAvailableCoupon(siteArea)
}
