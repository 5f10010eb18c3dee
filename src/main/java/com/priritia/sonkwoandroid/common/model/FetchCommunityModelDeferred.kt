/*
 * Suspending extension that passes the given id straight to fetchCommunityModel.
 */
package com.priritia.sonkwoandroid.common.model

internal suspend fun SkuDetailModel.fetchCommunityModelDeferred(id: String) = fetchCommunityModel(id)
