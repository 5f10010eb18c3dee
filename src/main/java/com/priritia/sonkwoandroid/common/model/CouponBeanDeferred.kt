/*
 * Suspending extension that passes the given id straight to fetchQuanModel.
 */
package com.priritia.sonkwoandroid.common.model

internal suspend fun SkuDetailModel.couponBeanDeferred(id: String) = fetchQuanModel(id)
