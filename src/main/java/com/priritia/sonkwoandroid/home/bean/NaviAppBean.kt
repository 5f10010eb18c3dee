/*
 * Carries one navigation entry's picture, text, link and recommendation id and kind as a
 * parcelable response type.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so there is a no-argument constructor.
 */
@Parcelize
data class NaviAppBean (
    var picture: String = "",
    var text: String = "",
    var link: String = "",
    var recomId: Int = 0,
    var recomKind: String = ""
): HttpResponse(), Parcelable
