/*
 * Wraps a suspend fetch of the user's available coupons for a fixed site area and hands back the
 * JavaApiResponse unchanged.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse

internal class FetchUserAvailableCouponDeferred(
    private val viewModel: ProductDetailViewModel,
    private val siteArea: SiteAreaEnum,
) {
    /**
     * Each invoke calls the repository again, because results are not kept.
     */
    suspend operator fun invoke(): JavaApiResponse<SearchUserAvailableCouponResponse> =
        viewModel.repository.fetchUserAvailableCoupon(siteArea)
}
