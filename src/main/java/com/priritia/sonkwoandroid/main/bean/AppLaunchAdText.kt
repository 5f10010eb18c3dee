/*
 * Parcelable HTTP response record with an id, kind, weight, an optional Theme and an untyped
 * relations list.
 */
package com.priritia.sonkwoandroid.main.bean

import kotlinx.parcelize.RawValue

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppLaunchAdText(
    val id: Int,
    val kind: String,
    val relations: @RawValue List<Any>,
    val theme: Theme? = null,
    val weight: Double
) : HttpResponse(), Parcelable
