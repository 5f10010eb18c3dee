/*
 * Parcelable HTTP response grouping optional link, picture and text lists with optional start and
 * end timestamps and a mark.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomMix(
    val link: List<Link>? = null,
    val picture: List<Picture>? = null,
    val text: List<Text>? = null,
    val started_at_timestamp: Long? = null,
    val ended_at_timestamp: Long? = null,
    val mark: String? = null,
) : HttpResponse(), Parcelable
