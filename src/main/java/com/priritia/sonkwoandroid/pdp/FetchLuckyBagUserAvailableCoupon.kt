/*
 * Fetches the user's available coupons for a site area through the same repository call as
 * fetchUserAvailableCoupon and returns the response unchanged.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse

internal suspend fun ProductDetailViewModel.fetchLuckyBagUserAvailableCoupon(siteArea: SiteAreaEnum): JavaApiResponse<SearchUserAvailableCouponResponse> {
    return repository.fetchUserAvailableCoupon(siteArea)
}
