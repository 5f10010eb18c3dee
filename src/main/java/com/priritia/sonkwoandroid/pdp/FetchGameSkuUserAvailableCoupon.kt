/*
 * Fetches the coupons the user can use in one site area by passing the area straight to the view
 * model's repository and returning its response unchanged.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse

internal suspend fun ProductDetailViewModel.fetchUserAvailableCoupon(siteArea: SiteAreaEnum): JavaApiResponse<SearchUserAvailableCouponResponse> {
    return repository.fetchUserAvailableCoupon(siteArea)
}
