/*
 * Carries the paging counters that accompany an order list in OrderBean, all held as plain Ints.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderMeta(
    val current_page: Int,
    val next_page: Int,
    val total_count: Int,
    val total_pages: Int
) : HttpResponse(), Parcelable
