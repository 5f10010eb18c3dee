/*
 * Groups a theme's custom pictures and links. This list is required, unlike the banner list, which
 * may be null.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointBannerTheme(
    val custom_pictures_and_links: List<PointBannerCustomPicturesAndLink>
) : HttpResponse(),Parcelable
