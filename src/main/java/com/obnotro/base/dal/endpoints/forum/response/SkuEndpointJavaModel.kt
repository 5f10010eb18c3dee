/*
 * Holds one SKU record mapped from JSON by Gson field names. Every property is nullable and
 * defaults to null, and price and publish time stay as strings, so callers must parse them.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Open, so it can be subclassed. The JSON keys id, name, coverImg and attrValueIds map onto
 * differently named properties. Status, listPrice, publishTime and region match their own names.
 */
open class SkuEndpointJavaModel(
    /*
     * SKU ID
     */
    @SerializedName(value = "id")
    val skuId: String? = null,
    /*
     * SKU名称
     */
    @SerializedName(value = "name")
    val skuName: String? = null,
    /*
     * SKU所属地区
     */
    @SerializedName(value = "region")
    val region: String? = null,
    /*
     * SKU对应封面图
     */
    @SerializedName(value = "coverImg")
    val skuCover: String? = null,
    /*
     * SKU状态
     */
    val status: String? = null,
    /*
     * SKU列出价格
     */
    val listPrice: String? = null,
    /*
     * SKU发行日期
     */
    val publishTime: String? = null,
    /*
     * 属性id集合
     */
    @SerializedName(value = "attrValueIds")
    val saleAttrItemIds: List<String>? = null
) : IEndpointModel
