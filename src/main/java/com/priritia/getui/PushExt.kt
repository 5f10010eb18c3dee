/*
 * Tries to build an ObnotroPushMsgBean from a GTNotificationMessage, either by parsing its payload
 * as JSON with Gson or by taking the payload value out of its intent URI. Any exception thrown
 * while parsing is caught and turned into a null result.
 */
package com.priritia.getui

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.igexin.sdk.message.GTNotificationMessage

fun GTNotificationMessage.tryTransToMsgBeanByGTPayload(): ObnotroPushMsgBean? {
    return try {
        // A null or blank payload returns null before Gson is called.
        val json = payload?.takeIf { it.isNotBlank() } ?: return null
        Gson().fromJson<ObnotroPushMsgBean>(json, object : TypeToken<ObnotroPushMsgBean>() {}.type)
    } catch (e: Exception) {
        null
    }
}

// Reads the value of the ';'-separated "payload=..." entry of the intent URI
fun GTNotificationMessage.tryTransToMsgBeanByGTUri(): ObnotroPushMsgBean? {
    return try {
        intentUri?.takeIf { it.isNotBlank() }?.split(";")
            ?.firstOrNull { it.contains("payload") }
            ?.split("=")
            ?.takeIf { it.size > 1 }
            ?.get(1).let {
                Gson().fromJson<ObnotroPushMsgBean>(it, object : TypeToken<ObnotroPushMsgBean>() {}.type)
            }
    } catch (e: Exception) {
        null
    }
}
