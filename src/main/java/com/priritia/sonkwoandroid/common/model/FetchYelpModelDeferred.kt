/*
 * Suspending extension that passes the given id straight to fetchYelpModel.
 */
package com.priritia.sonkwoandroid.common.model

internal suspend fun SkuDetailModel.fetchYelpModelDeferred(id: String) = fetchYelpModel(id)
