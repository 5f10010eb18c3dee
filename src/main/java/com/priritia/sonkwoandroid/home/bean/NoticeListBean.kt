/*
 * Wraps a list of notices; data is null, not empty, until it is set.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class NoticeListBean(
    var data: MutableList<NoticeBean>? = null
): HttpResponse(), Parcelable
