/*
 * Holds one SKU's data as Gson reads it from JSON. Every field is a nullable String, list or
 * MultiLanguageValueBean, and a key missing from the payload leaves its field null. Many fields
 * accept either a camelCase key or a snake_case key through alternate names, while Gson always
 * writes the camelCase value name back out. parseByJavaIntValMode is the one open switch: it is
 * false here and subclasses may override it.
 */
package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Ids, prices, limits, flags and the publish time in seconds are all kept as strings, so any
 * conversion, for example toLongOrNull, is left to the code that reads them.
 */
open class SkuEndpointModel(
    @SerializedName("id")
    val skuId: String? = null,
    @SerializedName("area")
    val skuArea: String? = null,
    @SerializedName("productId")
    val spuId: String? = null,
    @SerializedName(alternate = ["sku_names"], value = "skuNames")
    val skuName: MultiLanguageValueBean? = null,//Sku名称
    @SerializedName(alternate = ["sku_covers"], value = "skuCovers")
    val skuCover: MultiLanguageValueBean? = null,//Sku封面链接
    @SerializedName(alternate = ["publishTime"], value = "pubdate")
    val publishTimeSec: String? = null,//Sku发售时间的秒时间戳
    val status: String? = null,//商品sku状态，例如上架、下架等
    @SerializedName(alternate = ["key_type"], value = "keyType")
    val keyType: String? = null,//用来区别基础商品、升级包商品
    @SerializedName("cate")
    val spuCategory: String? = null,//用来标识游戏、实物等。Ruby为多分类，Java为单分类（取第一个）
    @SerializedName(alternate = ["sale_kind"], value = "saleKind")
    val saleKind: String? = null,//实体游戏  DiligentSteam
    @SerializedName("kind")
    val skuKind: String? = null,//0 bundle 1 bonus 2 修改器 3 dlc 4作弊码  bundle,bonus,audiobook
    @SerializedName(alternate = ["support_cash_pay"], value = "supportCashPay")
    val supportCashPay: String? = null,//是否支持现金 购买
    @SerializedName("supportObnotroPay")
    val supportObnotroCoinPay: String? = null,//是否支持 索金购买
    @SerializedName(alternate = ["list_price"], value = "listPrice")
    val listPrice: String? = null,  //平台吊牌价，不为0时，需要显示，左删除线右侧
    @SerializedName("accountBuyLimit")
    val skuAccountBuyLimit: String? = null,//限购账户数量
    @SerializedName(alternate = ["sale_price"], value = "salePrice")
    val salePrice: String? = null,
    val discountPrice: String? = null,//特殊活动价格
    @SerializedName(alternate = ["price_status"], value = "priceStatus")
    val priceStatus: String? = null,//sale_price: 使用常规价格售卖, discount_price: 使用特殊活动价售卖
    @SerializedName(alternate = ["can_points_pay"], value = "canPointsPay")
    val canPointsPay: String? = null,//是否支持畅玩币购买
    val listPoints: String? = null,//吊牌价（畅玩币）
    val salePoints: String? = null,//促销价（畅玩币）
    @SerializedName(alternate = ["special_price"], value = "specialPrice")
    val specialPriceList: List<SpecialPriceModel>? = null,
    @SerializedName(alternate = ["agreed_discount"], value = "discount")
    val discount: String? = null,//渠道 经销商配置的优惠比例
    @SerializedName(alternate = ["show_coupon_price"], value = "showCouponPrice")
    val showCouponPrice: String? = null,//毛利价
    @SerializedName(alternate = ["base_required"], value = "baseRequired")
    val baseRequired: String? = null,//需要基础版 依赖多sku
) : IEndpointModel {

    // The property has only a getter and no backing field, so Gson never reads or writes it and it
    // cannot come from the payload; only an override can make it true.
    open val parseByJavaIntValMode: Boolean get() = false
}
