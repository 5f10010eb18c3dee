/*
 * One page of SearchConfigContent items plus paging counters; @Parcelize generates parceling for
 * every field in declaration order.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchConfigData(
    val content: List<SearchConfigContent>,
    val empty: Boolean,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val pageable: Pageable,
    val size: Int,
    val sort: SortX,
    val totalElements: Int,
    val totalPages: Int
):HttpResponse(),Parcelable
