/*
 * Parcelable response carrying a summary string and a list of snapshot strings.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuDetail(
    val snapshots: List<String>,
    val summary: String
) : HttpResponse(),Parcelable
