/*
 * Builds the coupon-action parameters for a one-off hall gift pack query and passes them to the
 * view model's repository. It returns that repository response for the given site area unchanged.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.response.QueryHallGiftPacksResponse

suspend fun fetchHallGiftPacksDeferred(
    model: ProductDetailViewModel,
    siteArea: SiteAreaEnum
): JavaApiResponse<QueryHallGiftPacksResponse> {
    val params = CouponActionParams.createByOnceHallGiftPacks()
    return model.repository.fetchHallGiftPacksByJava(
        siteArea,
        params,
    )
}
