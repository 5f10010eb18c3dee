/*
 * Mutable response model that can be put in a Parcel, holding a name, an integer image value, a
 * sign text, optional banners and a view type.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.BannerBean
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so an instance can be built with no arguments; viewType is 100
 * unless it is set.
 */
@Parcelize
data class PersonData(
    var name: String = "",
    var img: Int = 0,
    var sign: String = "",
    var banner: List<BannerBean>? = null,
    var viewType: Int = 100,
    
    ): HttpResponse() ,Parcelable
