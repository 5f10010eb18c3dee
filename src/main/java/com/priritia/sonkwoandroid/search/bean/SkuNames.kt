/*
 * Parcelable HTTP response bean with four name strings, where only en is required and the other
 * three default to null.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuNames(
    val chs: String? = null,
    val cht: String? = null,
    val default: String? = null,
    val en: String
) : HttpResponse(), Parcelable
