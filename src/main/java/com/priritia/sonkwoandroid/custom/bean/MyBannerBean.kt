/*
 * Wraps a banner response as a success flag alongside its MyBannerData payload, parcelable through
 * @Parcelize.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyBannerBean(
    val `data`: MyBannerData,
    val success: Boolean
) : HttpResponse(), Parcelable
