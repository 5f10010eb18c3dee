/*
 * Response holding an optional untyped theme map. @RawValue lets its Any values be written to the
 * parcel as raw values.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class AppSale(
    val theme: Map<String, @RawValue Any>? = null,
) : HttpResponse(), Parcelable
