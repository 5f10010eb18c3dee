package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

import com.obnotro.base.http.HttpResponse

/**
 * Des:兑换 名称
 */
@Keep
@Parcelize
data class SkuNamesPrice(
    val default: String,
    val en: String,
): HttpResponse(), Parcelable
