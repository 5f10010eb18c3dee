/*
 * Holds one banner entry's picture type, link, text and mark, with an optional start and end
 * timestamp that defaults to null.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointBannerCustomPicturesAndLink(
    val ended_at_timestamp: Long? = null,
    val file_type: String,
    val link: String,
    val mark: String,
    val started_at_timestamp: Long? = null,
    val text: String
) : HttpResponse(),Parcelable
