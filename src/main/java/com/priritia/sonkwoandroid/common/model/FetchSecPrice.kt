/*
 * Fetches seckill price items through CoroutineHttp.instance().get, passing an anonymous TypeToken
 * so Gson keeps the List element type that erasure would drop.
 */
package com.priritia.sonkwoandroid.common.model

import com.google.gson.reflect.TypeToken
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.home.bean.SecKillPriceBeanItem

private suspend fun fetchSecPrice(request: HttpRequest): List<SecKillPriceBeanItem> {
    val httpResponse = CoroutineHttp.instance()
        .get<SecKillPriceBeanItem>(request, object : TypeToken<List<SecKillPriceBeanItem>>() {}, null)
    return httpResponse
}
