/*
 * Gson type token describing a map from String keys to nullable values.
 */
package com.priritia.hybrid.web

import com.google.gson.reflect.TypeToken

class SharePayloadMapType internal constructor() : TypeToken<Map<String, Any?>>()
