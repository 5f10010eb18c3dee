/*
 * Wraps one optional Home value, null by default, as a parcelable HttpResponse.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeLayoutBean(
    val data: Home? = null
) : HttpResponse(), Parcelable
