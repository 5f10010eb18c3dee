/*
 * Fetches hall gift packs for a site area through the repository, using coupon parameters from
 * createByOnceHallGiftPacks, and returns whatever the repository returns.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.CouponActionParams

suspend fun ProductDetailViewModel.fetchHallGiftPacks(
    siteArea: SiteAreaEnum
) = repository.fetchHallGiftPacksByJava(siteArea, CouponActionParams.createByOnceHallGiftPacks())
