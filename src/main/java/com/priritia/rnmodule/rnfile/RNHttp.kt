/*
 * Forwards React Native HTTP requests to the RN request helpers. Each method passes on the URL,
 * the headers and the callback, and every method except methodGet first turns a JSON string body
 * into a map. Results come back only through the callback.
 */
package com.priritia.rnmodule.rnfile

import com.google.gson.Gson
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.deleteRN
import com.obnotro.base.http.getRN
import com.obnotro.base.http.patchRN
import com.obnotro.base.http.postRN
import com.obnotro.base.http.putRN

/**
 * RN 网络请求转发
 */
object RNHttp {
    /**
     * A single Gson instance, shared by every method here that parses a body.
     */
    private val mGson = Gson()
    fun methodGet(url: String, mapHeader: Map<String, Any>, listener: CoroutineHttp.RnHttpCallBack) {
        getRN(url, mapHeader, listener)
    }

    fun methodPost(
        url: String,
        mapHeader: Map<String, Any>,
        params: String,
        listener: CoroutineHttp.RnHttpCallBack
    ) {
        // If params is an empty string, this map stays empty, and the request is sent with no
        // fields.
        var map = LinkedHashMap<String, Any>()
        if (params.isNotEmpty()) {
            // Parsed as a raw map, so JSON numbers come back as Double (for example {"id":3} gives
            // id=3.0) and nested objects come back as Gson maps. Malformed JSON throws here,
            // before any request is sent.
            map = mGson.fromJson(params, map::class.java)
        }
        postRN(url, mapHeader, map, listener)
    }

    /**
     * Parses the body and sends it exactly as methodPost does, through the same postRN call.
     */
    fun methodForm(
        url: String,
        mapHeader: Map<String, Any>,
        params: String,
        listener: CoroutineHttp.RnHttpCallBack
    ) {
        var map = LinkedHashMap<String, Any>()
        if (params.isNotEmpty()) {
            map = mGson.fromJson(params, map::class.java)
        }
        postRN(url, mapHeader, map, listener)
    }

    fun methodDelete(
        url: String,
        mapHeader: Map<String, Any>,
        params: String,
        listener: CoroutineHttp.RnHttpCallBack
    ) {
        var map = LinkedHashMap<String, Any>()
        if (params.isNotEmpty()) {
            map = mGson.fromJson(params, map::class.java)
        }
        deleteRN(url, mapHeader, map, listener)
    }

    fun methodPut(url: String, mapHeader: Map<String, Any>, params: String, listener: CoroutineHttp.RnHttpCallBack
    ) {
        var map = LinkedHashMap<String, Any>()
        if (params.isNotEmpty()) {
            map = mGson.fromJson(params, map::class.java)
        }
        putRN(url, mapHeader, map, listener)
    }

    fun methodPatch(url: String, mapHeader: Map<String, Any>, params: String, listener: CoroutineHttp.RnHttpCallBack
    ) {
        var map = LinkedHashMap<String, Any>()
        if (params.isNotEmpty()) {
            map = mGson.fromJson(params, map::class.java)
        }
        patchRN(url, mapHeader, map, listener)
    }

}
