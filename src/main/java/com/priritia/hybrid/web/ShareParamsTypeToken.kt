/*
 * Gson type token describing Map<String, String>, used when parsing share report parameters.
 */
package com.priritia.hybrid.web

import com.google.gson.reflect.TypeToken

class ShareParamsTypeToken internal constructor() : TypeToken<Map<String, String>>()
