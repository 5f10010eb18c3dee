/*
 * Suspends while the repository fetches a sku CPS invite code, converting the integer user id to a
 * string first.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum

suspend fun ProductDetailViewModel.fetchCpsInviteCode(
    siteArea: SiteAreaEnum,
    userId: Int
) = repository.fetchSkuCpsInviteCode(siteArea, userId.toString())
