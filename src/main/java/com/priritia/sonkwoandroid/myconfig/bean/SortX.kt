/*
 * Parcelable HTTP response bean carrying three boolean sort flags: empty, sorted and unsorted.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortX(
    val empty: Boolean,
    val sorted: Boolean,
    val unsorted: Boolean
) : HttpResponse(), Parcelable
