/*
 * A parcelable HTTP response that wraps an optional `Data` payload and a success flag.
 */
package com.priritia.sonkwoandroid.taskcenter.v2.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class NoviceBean(
    val data: Data? = null,
    val success: Boolean? = null,
) : HttpResponse(), Parcelable
