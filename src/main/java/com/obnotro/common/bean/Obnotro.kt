package com.obnotro.common.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import kotlinx.parcelize.Parcelize

/**
 * Only price and priceDate lack defaults and must always be given. Every other field may be null,
 * and the Any? fields accept any value type.
 */
@Parcelize
data class Obnotro(
    var appid: Any? = null,
    var createdAt: Any? = null,
    var currencyType: Any? = null,
    var gameEnName: Any? = null,
    var gameZhName: Any? = null,
    var groupId: Int? = null,
    val id: Int? = null,
    var platform: String? = null,
    var price: Double,
    var priceDate: Long,
    var updatedAt: Any? = null
) : HttpResponse(), Parcelable
