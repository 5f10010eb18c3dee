/*
 * Suspending extension that forwards to couponLeft and returns its result.
 */
package com.priritia.sonkwoandroid.common.model

internal suspend fun SkuDetailModel.couponLeftDeferred() = couponLeft()
