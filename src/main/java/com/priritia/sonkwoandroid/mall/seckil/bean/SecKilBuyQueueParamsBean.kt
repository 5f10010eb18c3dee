/*
 * Serializes the ticket map and slider-check result into one JSON string, or empty if Gson throws.
 */
package com.priritia.sonkwoandroid.mall.seckil.bean

import com.google.gson.Gson

class SecKilBuyQueueParamsBean(
    val ticket: Map<*, *>,
    val nocaptcha: SecKilSlideCheckerResult,
) {

    val toParamsJsonStr: String
        get() = try {
            Gson().toJson(this)
        } catch (e: Exception) {
            ""
        }

}
