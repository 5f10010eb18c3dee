/*
 * Carries paging figures as required Ints: the current page, the next page, the total count and
 * the total number of pages.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServerMeta(
        val current_page: Int,
        val next_page: Int,
        val total_count: Int,
        val total_pages: Int
) : HttpResponse(), Parcelable
