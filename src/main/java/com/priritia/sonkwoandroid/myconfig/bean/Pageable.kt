/*
 * Carries paging details from a server reply; @Parcelize generates its Parcel code from the
 * constructor properties.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class Pageable(
    val offset: Int,
    val pageNumber: Int,
    val pageSize: Int,
    val paged: Boolean,
    val sort: SortX,
    val unpaged: Boolean
) : HttpResponse(), Parcelable
