/*
 * Holds one SKU entry of a product relation response as Gson reads it, using the JSON names in
 * each @SerializedName. Every field is nullable, so keys absent from the JSON leave it null.
 * RelationSpuModel keeps a list of these under its skus key.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.MultiLanguageValueBean

/**
 * JSON id fills skuId while product_id fills spuId. Price and pubdate arrive as strings, so
 * numeric use needs parsing first.
 */
class RelationSkuModel(
    @SerializedName("product_id")
    val spuId: String? = null,
    @SerializedName("id")
    val skuId: String? = null,
    val status: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("sku_names")
    val skuName: MultiLanguageValueBean? = null,
    /**
     * 英文名
     */
    @SerializedName("sku_ename")
    val skuNameEn: String? = null,
    /**
     * sku_covers
     */
    @SerializedName("sku_covers")
    val skuCover: MultiLanguageValueBean? = null,
    /**
     * 价格
     */
    @SerializedName("list_price")
    val listPrice: String? = null,
    /**
     * 发布时间秒
     */
    @SerializedName("pubdate")
    val publishTimeSec: String? = null,
    @SerializedName("price_status")
    val priceStatus: String? = null,
    @SerializedName("key_type")
    val keyType: String? = null,
) : SpuRelationModelBase()
