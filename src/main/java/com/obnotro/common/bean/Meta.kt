/*
 * Pagination metadata for a paged response: current, previous and next page numbers, flags for
 * whether neighbouring pages exist, page size and totals; Parcelize makes it parcelable.
 */
package com.obnotro.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Meta(
    val current_page: Int,
    val have_next_page: Boolean,
    val have_pre_page: Boolean,
    val next_page: Int,
    val page_size: Int,
    val prev_page: Int,
    val total_count: Int,
    val total_pages: Int
):HttpResponse(),Parcelable
