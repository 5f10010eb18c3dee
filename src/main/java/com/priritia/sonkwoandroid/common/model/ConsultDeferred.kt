/*
 * Suspending extension that forwards to fetchInformation and returns its result unchanged.
 */
package com.priritia.sonkwoandroid.common.model

internal suspend fun SkuDetailModel.consultDeferred() = fetchInformation()
