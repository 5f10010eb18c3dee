/*
 * Suspending extension that passes the given id straight to fetchPlayerInform.
 */
package com.priritia.sonkwoandroid.common.model

internal suspend fun SkuDetailModel.fetchPlayerInformDeferred(id: String) = fetchPlayerInform(id)
