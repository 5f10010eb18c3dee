/*
 * Carries a recommended SKU's default, en and chs names as a parcelable HTTP response.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecommendSkuNames(
    val default: String,
    val en: String,
    val chs: String,
): HttpResponse(), Parcelable
