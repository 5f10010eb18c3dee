/*
 * Suspending extension that calls fetchCpsColumn with this model's own skuID.
 */
package com.priritia.sonkwoandroid.common.model

internal suspend fun SkuDetailModel.cpsDeferred() = fetchCpsColumn(skuID)
