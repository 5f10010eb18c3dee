/*
 * A parcelable HTTP response that carries an optional message-switch flag.
 */
package com.priritia.sonkwoandroid.taskcenter.v2.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data(
    val isOpenMessageSwitch: Boolean? = null,
) : HttpResponse(), Parcelable
