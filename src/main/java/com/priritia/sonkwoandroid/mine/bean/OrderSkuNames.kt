/*
 * Holds two name strings for a SKU: a default one and an en one.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderSkuNames(
    val default: String,
    val en: String
) : HttpResponse(), Parcelable
