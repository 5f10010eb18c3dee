/*
 * Mutable popup slot of four strings, each with a default, so it can be built with no arguments.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomePopupBean(
    var slotId:String="",
    var slotKind:String="",
    var picture:String="",
    var link:String="",
) : HttpResponse(), Parcelable
