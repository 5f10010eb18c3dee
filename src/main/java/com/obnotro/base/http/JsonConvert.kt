package com.obnotro.base.http

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON from a response body into the map/array types the React Native bridge takes: its native
 * maps and arrays, the only ones a native map (the RN proxy's answer) takes as a value.
 */
object JsonConvert {

    fun jsonToReact(json: JSONObject): WritableMap {
        val map = Arguments.createMap()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            when (val value = json.opt(key)) {
                null, JSONObject.NULL -> map.putNull(key)
                is JSONObject -> map.putMap(key, jsonToReact(value))
                is JSONArray -> map.putArray(key, jsonToReact(value))
                is Boolean -> map.putBoolean(key, value)
                is Int -> map.putInt(key, value)
                is Long, is Double, is Float -> map.putDouble(key, (value as Number).toDouble())
                else -> map.putString(key, value.toString())
            }
        }
        return map
    }

    fun jsonToReact(json: JSONArray): WritableArray {
        val array = Arguments.createArray()
        for (i in 0 until json.length()) {
            when (val value = json.opt(i)) {
                null, JSONObject.NULL -> array.pushNull()
                is JSONObject -> array.pushMap(jsonToReact(value))
                is JSONArray -> array.pushArray(jsonToReact(value))
                is Boolean -> array.pushBoolean(value)
                is Int -> array.pushInt(value)
                is Long, is Double, is Float -> array.pushDouble((value as Number).toDouble())
                else -> array.pushString(value.toString())
            }
        }
        return array
    }
}
