/*
 * Carries one name in four variants (chs, cht, default, en) as a parcelable HTTP response object.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuNames(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
): HttpResponse(), Parcelable
