/*
 * Holds a reassignable, nullable list of HomePopupBean items, null by default, as a parcelable
 * response.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomePopupListBean(
    var data: List<HomePopupBean>? = null
) : HttpResponse(), Parcelable
