/*
 * Carries one SKU's prices, points, status and nested cover and name records, parcelable for
 * passing in an Intent or Bundle.
 */
package com.priritia.sonkwoandroid.custom.bean

import kotlinx.parcelize.RawValue
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointDrawSku(
    val aliasName: String,
    val area: String,
    val canPointsPay: Boolean,
    val id: Int,
    val keyType: String,
    val listPoints: @RawValue Any,
    val listPrice: String,
    val productId: Int,
    val pubdate: Int,
    val region: @RawValue Any,
    val salePoints: @RawValue Any,
    val salePrice: String,
    val skuCovers: PointDrawSkuCovers,
    val skuNames: PointDrawSkuNames,
    val status: String,
    val supportCashPay: Boolean
) : HttpResponse(), Parcelable
