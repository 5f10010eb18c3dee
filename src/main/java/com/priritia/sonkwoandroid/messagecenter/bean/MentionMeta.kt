/*
 * Paging data for mentions: current page number, total item count and number of pages.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class MentionMeta(
    val current_page : Int ,
    val total_count : Int ,
    val total_pages : Int
) : HttpResponse(), Parcelable
