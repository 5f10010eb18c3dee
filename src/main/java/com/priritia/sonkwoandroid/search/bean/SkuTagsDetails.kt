/*
 * Parcelable, mutable holder of four tag text strings, each of which defaults to an empty string
 * when it is not passed to the constructor.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuTagsDetails(
        var chs: String = "",
        var cht: String = "",
        var default: String = "",
        var en: String = ""
): HttpResponse(), Parcelable
