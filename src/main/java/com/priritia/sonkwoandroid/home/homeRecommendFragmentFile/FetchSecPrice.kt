/*
 * Sends the given request in a coroutine and returns the response read as a list of
 * SecKillPriceBeanItem.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.google.gson.reflect.TypeToken
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.home.bean.SecKillPriceBeanItem
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchSecPrice(request: HttpRequest): List<SecKillPriceBeanItem> {
    // An anonymous TypeToken subclass keeps the List element type at runtime, which type erasure
    // would drop from a plain class literal.
    val listType = object : TypeToken<List<SecKillPriceBeanItem>>(){}
    return CoroutineHttp.instance().get(request, listType, null)
}
