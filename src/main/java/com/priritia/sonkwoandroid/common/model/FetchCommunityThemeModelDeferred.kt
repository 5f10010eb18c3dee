/*
 * Suspending extension that passes the given id straight to fetchCommunityThemeModel.
 */
package com.priritia.sonkwoandroid.common.model

internal suspend fun SkuDetailModel.fetchCommunityThemeModelDeferred(id: String) = fetchCommunityThemeModel(id)
