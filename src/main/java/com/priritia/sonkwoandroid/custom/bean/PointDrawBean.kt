/*
 * Carries a point draw result: a required success flag plus draw data that defaults to null.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointDrawBean(
    val data: PointDrawData? = null,
    val success: Boolean
) : HttpResponse(),Parcelable
