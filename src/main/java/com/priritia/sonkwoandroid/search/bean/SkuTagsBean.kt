/*
 * Parcelable tag entry that pairs a kind string with its required SkuTagsDetails texts.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuTagsBean(
        val details: SkuTagsDetails,
        val kind: String
) : HttpResponse(), Parcelable
