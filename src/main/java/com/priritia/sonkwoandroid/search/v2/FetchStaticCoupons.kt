/*
 * Suspending wrapper that asks StaticApiWebSource for remote static coupons.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.dal.endpoints.statik.StaticApiWebSource

internal suspend inline fun fetchStaticCoupons() =
    StaticApiWebSource.queryRemoteStaticCoupons()
