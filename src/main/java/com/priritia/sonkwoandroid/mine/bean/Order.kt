/*
 * Holds one order and its SKUs; @Parcelize generates the Parcel code, so each nested type must
 * also be Parcelable.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Order(
    val area: String,
    val created_at_timestamp: Int,
    val id: Int,
    val skus: List<OrderSku>,
    val state: String,
    val subtotal: Double,
    val type: String
) : HttpResponse(), Parcelable
