/*
 * Describes one SKU inside an order, linking a product id to its cover and name variants.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderSku(
    val id: Int,
    val product_id: Int,
    val sku_covers: OrderSkuCovers,
    val sku_ename: String,
    val sku_names: OrderSkuNames
) : HttpResponse(), Parcelable
