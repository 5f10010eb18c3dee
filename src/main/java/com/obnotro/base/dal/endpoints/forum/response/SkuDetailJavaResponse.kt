/*
 * Holds one SKU's detail as read from JSON. It extends DetailSkuModel, so it also carries that
 * model's fields. It nests the parent product, sibling SKUs, images, videos, organizations and
 * headline tips. Every property is nullable with a null default, so any key missing from the
 * payload is left null.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.NameQuantityFieldBean

class SkuDetailJavaResponse(
    @SerializedName("cate") val spuCategory: String? = null,
    @SerializedName("categoryId") val spuCategoryId: String? = null,
    val saleKind: String? = null,
    val pointDeductionSwitch: String? = null,
    val description: String? = null,
    val copyright: String? = null,
    @SerializedName("imgArr") val skuImageList: List<String>? = null,
    @SerializedName("video") val skuVideoGroupList: List<SkuVideoItemModel>? = null,
    val supportCashPay: String? = null,
    val supportPointsPay: String? = null,
    val salePoints: String? = null,
    val listPoints: String? = null,
    @SerializedName("activityPriceStartTime") val activePriceStartTime: String? = null,
    @SerializedName("activityPriceEndTime") val activePriceEndTime: String? = null,
    @SerializedName("source") val skuKeySource: String? = null,
    @SerializedName("activation") val activationRichStr: String? = null,
    @SerializedName("contents") val contains: List<NameQuantityFieldBean>? = null,
    @SerializedName("organizations") val orgList: List<SkuOrgItemModel>? = null,
    @SerializedName("supportOS") val supportedOSList: List<String>? = null,
    val headlines: List<SkuHeadlineVO>? = null,
    @SerializedName("product") val productDetail: ProductDetailJavaResponse? = null,
    @SerializedName("skus") val otherSkuList: List<DetailSkuModel>? = null,
    @SerializedName("limitBuyNum") val limitBuyNum: String? = null,
    val discount: String? = null
): DetailSkuModel() {
    /**
     * These codes are strings so they can be compared with the string fields. SALE_KIND_LUCKY_BAG
     * and HISTORY_LOW are both "1", so a value only has meaning together with the field it came
     * from.
     */
    companion object {
        // 幸运袋
        const val SALE_KIND_LUCKY_BAG = "1"
        // 历史最低价
        const val HISTORY_LOW = "1"
        // 新史低
        const val NEW_HISTORY_LOW = "2"

    }
}
