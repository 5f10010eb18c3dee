/*
 * Describes a flash-sale section: a category string, its SecKilSkuModel items from sec_kills, and
 * a background image from mobile_cover.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SecKilDetailModel(
    val cate: String? = null,
    @SerializedName("sec_kills")
    val secKilSkuList: List<SecKilSkuModel>? = null,
    /**
     * 秒杀专区列表：背景图
     */
    @SerializedName("mobile_cover")
    val secKilSkuCover: String? = null,
) : IEndpointModel
