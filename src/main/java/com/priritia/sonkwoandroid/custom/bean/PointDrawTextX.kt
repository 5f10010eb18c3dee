/*
 * Holds three strings, chs, cht and en, without the default field PointDrawSkuNames has.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointDrawTextX(
    val chs: String,
    val cht: String,
    val en: String
) : HttpResponse(), Parcelable
