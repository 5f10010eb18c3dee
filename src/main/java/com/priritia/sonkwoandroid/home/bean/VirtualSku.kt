/*
 * Immutable SKU record where every field is required and non-null, and equality compares every
 * field.
 */
package com.priritia.sonkwoandroid.home.bean

/**
 * Prices are stored as strings, not numeric types.
 */
data class VirtualSku(
    val aliasName: String,
    val area: String,
    val canPointsPay: Boolean,
    val cate: String,
    val id: Int,
    val keyType: String,
    val listPrice: String,
    val priceStatus: String,
    val productId: Int,
    val pubdate: Long,
    val salePrice: String,
    val skuCovers: VirtualSkuCovers,
    val skuNames: VirtualSkuNames,
    val status: String,
    val supportCashPay: Boolean
)
