/*
 * Push switch response whose untyped data is parceled as a raw value beside the success flag.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class NewPushSwitchBean(
    val data: @RawValue Any,
    val success: Boolean,
) : HttpResponse(), Parcelable
