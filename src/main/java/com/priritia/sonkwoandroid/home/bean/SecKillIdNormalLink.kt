/*
 * Parcelable link entry with a title, its title_detail, a url, and start and end timestamps stored
 * as Int.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecKillIdNormalLink(
    val ended_at_timestamp: Int,
    val started_at_timestamp: Int,
    val title: String,
    val title_detail: TitleDetail,
    val url: String
) : HttpResponse(), Parcelable
