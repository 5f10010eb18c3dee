package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

import com.obnotro.base.http.HttpResponse

/**
 * Des:封面列表
 */
@Keep
@Parcelize
data class SkuCoversPrice(
    val default: String,
): HttpResponse(), Parcelable
