/*
 * Message-center message returned as an HttpResponse and made Parcelable; timeContent turns the
 * optional creation time into a display label.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.TimeUtils
import kotlinx.parcelize.Parcelize

/**
 * 消息bean
 */
@Parcelize
data class Message(
    val content: String,
    val createdAt: Long? = null,
    val id: Int,
    val kind: String,
    val relation: Relation,
    var line: Boolean = true,
    var type: Int = 0
) : HttpResponse(), Parcelable {

    /**
     * Recomputed on every read; a null createdAt yields an empty string.
     */
    val timeContent: String get() {
        return createdAt?.let { time ->
            when {
                // Today and yesterday get a relative prefix plus hour time; older times use the
                // full format without seconds.
                TimeUtils.isToday(time) -> "今天 ${TimeUtils.conversionTimeHourTime1(time)}"
                TimeUtils.isYesterday(time) -> "昨天 ${TimeUtils.conversionTimeHourTime1(time)}"
                else -> TimeUtils.conversionTimeNoSecond1(time)!!
            }
        } ?: ""
    }

}
