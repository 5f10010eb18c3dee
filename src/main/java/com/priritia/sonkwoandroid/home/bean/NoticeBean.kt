/*
 * Holds one notice's link, text and area as a parcelable response type.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class NoticeBean @JvmOverloads constructor(
    var link: String = "",
    var text: String = "",
    var area: String = ""
): HttpResponse(), Parcelable
