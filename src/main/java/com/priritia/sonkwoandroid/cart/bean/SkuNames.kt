/*
 * Carries a SKU's default and en names plus an optional chs name as a parcelable HTTP response.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuNames(
    val chs: String? = null,
    val default: String,
    val en: String,
): HttpResponse(), Parcelable
