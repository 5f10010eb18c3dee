/*
 * Holds one price record as an HttpResponse subclass that Parcelize can write into and read back
 * from an Android Parcel.
 */
package com.obnotro.common.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class Obnotro(
    var appid: @RawValue Any? = null,
    var createdAt: @RawValue Any? = null,
    var currencyType: @RawValue Any? = null,
    var gameEnName: @RawValue Any? = null,
    var gameZhName: @RawValue Any? = null,
    var groupId: Int? = null,
    val id: Int? = null,
    var platform: String? = null,
    var price: Double,
    var priceDate: Long,
    var updatedAt: @RawValue Any? = null
) : HttpResponse(), Parcelable
