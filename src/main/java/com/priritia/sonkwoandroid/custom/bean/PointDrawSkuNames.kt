/*
 * Same four-string shape as PointDrawSkuCovers, but PointDrawSku stores it as skuNames.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointDrawSkuNames(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
) : HttpResponse(), Parcelable
