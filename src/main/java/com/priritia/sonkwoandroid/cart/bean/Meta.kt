/*
 * Parcelable response paging data: current and next page numbers with total item and page counts.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Meta(
    val current_page: Int,
    val next_page: Int,
    val total_count: Int,
    val total_pages: Int
) : Parcelable, HttpResponse()
