/*
 * Holds a price as text, with start and end timestamps bounding it, as a parcelable HttpResponse.
 */
package com.obnotro.common.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialPrice(
    val price: String,
    val ended_at_timestamp: Long,
    val started_at_timestamp: Long
) : HttpResponse(), Parcelable
