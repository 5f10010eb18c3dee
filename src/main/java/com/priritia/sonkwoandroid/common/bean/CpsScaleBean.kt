/*
 * Pairs a success flag with a CpsScaleData payload that, unlike CpsCodeBean's data, is required
 * and non-null.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CpsScaleBean(
    val `data`: CpsScaleData,
    val success: Boolean
) : HttpResponse(), Parcelable
