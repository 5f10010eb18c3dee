/*
 * Wraps the list of point banner entries. The list defaults to null when it is absent.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointBannerData(
    val MyPoint_Banner_App:List<MyPointBannerApp>? = null
) : HttpResponse(),Parcelable
