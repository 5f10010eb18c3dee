/*
 * Groups navigation entries with a shared recommendation id and kind.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * data defaults to null rather than an empty list, so readers must null-check it.
 */
@Parcelize
data class NaviAppListBean (
    var data: MutableList<NaviAppBean>? = null,
    var recomId: Int = 0,
    var recomKind: String = ""
): HttpResponse(), Parcelable
