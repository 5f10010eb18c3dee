/*
 * Carries a SKU's required default cover and optional chs cover as a parcelable HTTP response.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuCovers(
    val chs: String? = null,
    val default: String,
): HttpResponse(), Parcelable
