/*
 * Parcelable HTTP response bean with four cover strings: cht and en are required, while chs and
 * default may be null.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuCovers(
    val chs: String? = null,
    val cht: String,
    val default: String? = null,
    val en: String
) : HttpResponse(), Parcelable
