package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

import com.obnotro.base.http.HttpResponse

/**
 * Des:名称列表
 */
@Keep
@Parcelize
data class SkuNames(
    val default: String? = null,
    val chs: String? = null,
    val en: String? = null
): HttpResponse(), Parcelable
