/*
 * Wraps a single chs string as a parcelable HTTP response object.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Text(
    val chs: String
): HttpResponse(), Parcelable
