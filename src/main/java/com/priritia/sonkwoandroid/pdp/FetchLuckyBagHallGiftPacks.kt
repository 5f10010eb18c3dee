/*
 * Fetches hall gift packs for a site area by building request parameters through
 * CouponActionParams and then sending them, with the area, to the repository.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.response.QueryHallGiftPacksResponse

internal suspend fun ProductDetailViewModel.fetchLuckyBagHallGiftPacks(siteArea: SiteAreaEnum): JavaApiResponse<QueryHallGiftPacksResponse> {
    // No argument reaches this factory, so callers choose only the site area.
    val params = CouponActionParams.createByOnceHallGiftPacks()

    return repository.fetchHallGiftPacksByJava(siteArea, params)
}
