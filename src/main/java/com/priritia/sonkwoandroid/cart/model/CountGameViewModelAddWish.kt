/*
 * Posts a request through the shared CoroutineHttp client and returns the response as a map.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun fetchWish(request : HttpRequest): Map<Any, Any> {


    // Generic erasure means this cast cannot check key or value types.
    return CoroutineHttp.instance().post(request, Map::class.java){
    } as Map<Any, Any>

}
