/*
 * A Parcelable HttpResponse with a required success flag and CpsCodeData, which is null unless
 * supplied.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CpsCodeBean(
    val data: CpsCodeData? = null,
    val success: Boolean
) : HttpResponse(), Parcelable
