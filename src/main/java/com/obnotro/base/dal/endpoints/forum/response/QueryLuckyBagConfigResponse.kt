/*
 * Lucky-bag configuration returned by an endpoint. It holds product and SKU ids, button visibility
 * flags, mobile and PC images, an HTML notice, the exchange time and the SKU detail list. Every
 * field is nullable and defaults to null.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * SerializedName maps wire keys onto local names, so productId fills spuId and notice fills
 * noticeHtmlStr. The visibility flags stay strings rather than booleans.
 */
class QueryLuckyBagConfigResponse(
    @SerializedName("productId")
    val spuId: String? = null,
    val skuId: String? = null,
    @SerializedName("gameExistedSwitch")
    val checkOwnBtnVisible: String? = null,
    @SerializedName("isExchangeable")
    val exchangeBtnVisible: String? = null,
    @SerializedName("carouselImageMobile")
    val scrollableLuckyBagImage: String? = null,
    @SerializedName("bannerImageMobile")
    val bannerImage: String? = null,
    @SerializedName("notice")
    val noticeHtmlStr: String? = null,
    @SerializedName("luckyBagConfigSkuDetails")
    val luckyBagSkuList: List<LuckyBagSkuModel>? = null,
    val exchangeTime: String? = null,
    val carouselImagePc: String? = null,
    val bannerImagePc: String? = null,
    val exchangeBannerImagePc: String? = null,
    val exchangeBannerImageMobile: String? = null,
) : IEndpointModel
