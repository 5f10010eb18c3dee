/*
 * Parcelable HTTP response model carrying two name strings, a default one and an English one.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuNames(
    val default: String,
    val en: String
) :HttpResponse() ,Parcelable
