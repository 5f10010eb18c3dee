/*
 * Carries a SKU's detail as read by Gson, where the JSON keys are snake_case and @SerializedName
 * binds each to a differently named property, such as special_price to salePrice or sku_covers to
 * physicalSkuCover. Only status has no annotation, so renaming that property changes the key it
 * reads, while renaming the others leaves their keys unchanged. Scalar values stay strings, so
 * supportCashPay must be parsed from "true" or "false" by the reader. Nested objects come from
 * sibling models: the requirement and language lists, SkuProfileModel with per-language
 * SkuProfileDetailBean entries, and the price, points, inventory and multi-language value beans.
 * An absent key leaves its property null.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.MultiLanguageValueBean
import com.obnotro.base.dal.endpoints.service.PhysicalInventory

/**
 * sku详情返回实体
 */
class SkuDetailRubyResponse(@SerializedName(value = "product_id")
                            val spuId: String? = null,
                            @SerializedName(value = "cate")
                            val spuCategory: String? = null,
                            @SerializedName(value = "sku_ename")
                            val skuNameEn: String? = null,
                            @SerializedName(value = "cover")
                            val skuCover: String? = null,
                            val status: String? = null,
                            @SerializedName(value = "key_type")
                            val keyType: String? = null,
                            /**
                             * 发售时间
                             */
                            @SerializedName(value = "pubdate")
                            val publishTimeSec: String? = null,
                            /**
                             * 是否支持现金支付 true false
                             */
                            @SerializedName(value = "support_cash_pay")
                            val supportCashPay: String? = null,
                            /**
                             * 基本价格状态值
                             */
                            @SerializedName(value = "price_status")
                            val priceStatus: String? = null,
                            @SerializedName(value = "sale_kind")
                            val saleKind: String? = null,
                            /**
                             * 系统配置信息列表
                             */
                            @SerializedName(value = "system_requirements")
                            val multiSystemRequirementList: List<SystemRequirementInfo>? = null,
                            /**
                             * 多语言rich条目列表
                             */
                            @SerializedName(value = "sku_details")
                            val multiLanguageInfoList: List<SkuMultiLanguageInfo>? = null,
                            /**
                             * 语种简介描述
                             */
                            @SerializedName(value = "sku_profile")
                            val skuProfile: SkuProfileModel? = null,
                            /**
                             * 促销价格
                             */
                            @SerializedName(value = "special_price")
                            val salePrice: PriceFieldBean? = null,
                            /**
                             * 金币折扣价格
                             */
                            @SerializedName(value = "point_redeem")
                            val pointPrice: SkuPointsPriceModel? = null,
                            /**
                             * 多语言封面
                             */
                            @SerializedName(value = "sku_covers")
                            val physicalSkuCover: MultiLanguageValueBean? = null,
                            /**
                             * 多语言sku名
                             */
                            @SerializedName(value = "sku_names")
                            val physicalSkuName: MultiLanguageValueBean? = null,
                            /**
                             * 销售状态
                             */
                            @SerializedName(value = "sale_status")
                            val physicalSaleStatus: String? = null,
                            /**
                             * 库存
                             */
                            @SerializedName(value = "inventory")
                            val physicalInventory: PhysicalInventory? = null,
                            /**
                             * 版本名
                             */
                            @SerializedName(value = "version_name")
                            val physicalVersionName: String? = null,
                            /**
                             * sku说明-用户限购
                             */
                            @SerializedName(value = "account_buy_limit")
                            val physicalAccountBuyLimit: String? = null

) : IEndpointModel {
  // HISTORY_LOW holds "lowest" and NEW_HISTORY_LOW holds "new_lowest" as const vals, so Kotlin
  // callers get the literal inlined at compile time and must be recompiled if a value changes. A
  // test such as priceStatus == HISTORY_LOW is an exact, case-sensitive string match and yields
  // false when the field is null, so an absent price status matches neither constant.
  companion object {

    /**
     * 全网历史低价
     */
    const val HISTORY_LOW = "lowest"

    /**
     * 新低
     */
    const val NEW_HISTORY_LOW = "new_lowest"
  }
}
