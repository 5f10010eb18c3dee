/*
 * Parcelable response whose mutable data list of SecKillBean is nullable and starts as null.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecKillListBean(
    var data: List<SecKillBean>? = null
) : HttpResponse(), Parcelable
