/*
 * Holds the result of a slider check parsed from a JSON string. toSliderCheckResult returns null
 * for null, blank or unparseable input.
 */
package com.priritia.sonkwoandroid.mine.login

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class SlideDataBean(
    val code: Int? = null,
    val csessionid: String? = null,
    val scene: String? = null,
    val sig: String? = null,
    val token: String? = null,
    val value: String? = null,
    var session_id: String? = ""
){
    companion object{
        fun toSliderCheckResult(src : String?): SlideDataBean? {
            if (src.isNullOrBlank()){
                return null
            }
            return try {
                val type = object : TypeToken<SlideDataBean>() {}.type
                val data: SlideDataBean? = Gson().fromJson(src, type)
                // Overwrites session_id with csessionid, using "" when csessionid is null.
                data?.let { it.session_id = it.csessionid ?: "" }
                data
            } catch (e: Exception) {
                null
            }
        }
    }
}
