/*
 * Implements CoroutineHttp.Converter with one shared Gson instance. It reads a response body as
 * JSON into either an object of a given class or a list described by a TypeToken, and it also
 * parses a JSON string.
 */
package com.obnotro.base.http

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

class GSonConverter : CoroutineHttp.Converter {

    companion object {
        fun create(): GSonConverter {
            return GSonConverter()
        }

    }

    private val gSon: Gson = Gson()

    override fun <T> converter(responseBody: ResponseBody, type: Class<T>): T {
        val jsonReader = gSon.newJsonReader(responseBody.charStream())
        val adapter: TypeAdapter<T> = gSon.getAdapter(type)
        // use closes the response body once the adapter has read it, even when read throws.
        responseBody.use {
            return adapter.read(jsonReader)
        }
    }

    /**
     * Takes a TypeToken because a plain Class cannot carry the list's element type.
     */
    override fun <T> converter1(responseBody: ResponseBody, type: TypeToken<List<T>>): List<T> {
        val jsonReader = gSon.newJsonReader(responseBody.charStream())
        val adapter = gSon.getAdapter<List<T>>(type)
        responseBody.use {
            return adapter.read(jsonReader)
        }
    }

    override fun <T> fromJson(json: String?, classOfT: Class<T>): T {
        return gSon.fromJson(json, classOfT)
    }
}
