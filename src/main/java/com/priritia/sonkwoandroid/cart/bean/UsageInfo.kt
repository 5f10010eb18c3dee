/*
 * Parcelable HTTP response type pairing a kind string with a value string.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class UsageInfo(
    val kind: String,
    val value: String
): HttpResponse(),Parcelable
