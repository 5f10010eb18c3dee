package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.ProductSkuModel
import com.obnotro.base.dal.endpoints.main.response.RoundProductSkuVal
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs
import kotlin.math.roundToInt

// This file holds extension helpers for sku and product models: price status,
// promotion tips, org lists, attribute filtering and sku lookups.
fun DetailSkuModel.isHistoryLow(): Boolean {
    return "1" == priceStatus
}

fun DetailSkuModel.isSuperHistoryLow(): Boolean {
    return "2" == priceStatus
}

fun DetailSkuModel.isRecommendSku(): Boolean {
    return recommend.toBoolean()
}

// Published in the past, less than 30 days ago
fun DetailSkuModel.isNewProduct(): Boolean {
    val publishTimestamp = publishTimeMs.toTimestampInMs()
    val currentTimestamp = getDeviceTimeMs()
    // 2592000000 ms is 30 days (30 × 24 × 3600 × 1000); a zero or future publish time never counts
    // as new.
    return publishTimestamp in 1 until currentTimestamp && currentTimestamp - publishTimestamp < 2592000000L
}

fun DetailSkuModel.isPreSale(): Boolean {
    // A publish time equal to the device time is not pre-sale; only strictly future times are.
    return publishTimeMs.toTimestampInMs() > getDeviceTimeMs()
}

val DetailSkuModel.findSkuRecommendTip: String?
    get() {
        if (!isRecommendSku()) return null
        return try {
            val rate = if (salePercent.isNullOrBlank()) "热销" else {
                (salePercent?.toDoubleOrNull()?.roundToInt() ?: return null).let {
                    if (it < 70) "多数用户选择" else "${it.coerceAtMost(100)}%用户选择"
                }
            }
            rate
        } catch (_: Exception) {
            null
        }
    }

/**
 * 根据showCouponPrice返回值判断该sku是否禁用优惠券价格展示
 */
val DetailSkuModel.skuDisableCouponPriceShow: Boolean
    get() {
        // Only an exact "true" or "false" is read; null or any other text leaves coupon price
        // display enabled.
        return showCouponPrice
            ?.toBooleanStrictOrNull()
            ?.let {
                !it
            }
            ?: false
    }

val SkuDetailJavaResponse.pointsDeductionEnabled: Boolean get() = pointDeductionSwitch.toBoolean()

/**
 * 游戏开发商列表
 */
val SkuDetailJavaResponse.gameDeveloperOrgItems: List<SkuOrgItemModel>?
    get() {
        // orgType "1" marks developers, per the doc comment.
        return orgList?.filter { it.orgType == "1" }
    }

/**
 * 游戏发行商列表
 */
val SkuDetailJavaResponse.gamePublisherOrgItems: List<SkuOrgItemModel>?
    get() {
        // orgType "0" marks publishers, per the doc comment.
        return orgList?.filter { it.orgType == "0" }
    }

val SkuDetailJavaResponse.spuAllSaleAttrItemList: List<ProductAttrItemModel>
    get() {
        return productDetail?.attrGroupList
            ?.flatMap { it.attrItemList ?: emptyList() }
            ?: emptyList()
    }


val SkuDetailJavaResponse.spuAllSkuSaleAttrItemIdSet: Set<String>
    get() {
        // A set, so ids shared by several skus appear once.
        return mutableSetOf<String>().apply {
            allSkuListIncludeSelf.forEach { skuModel ->
                skuModel.saleAttrItemIds?.forEach {
                    add(it)
                }
            }
        }
    }


/**
 * A sku qualifies when it holds all but at most one of the given ids; with an empty list the bound
 * is -1, so every sku matches. The result keeps duplicates and includes the given ids themselves.
 */
fun SkuDetailJavaResponse.findOtherComposableAttrItemIdsByGivenAttrItem(givenAttrItemIds: List<String>): List<String> {
    return allSkuListIncludeSelf
        .filter { sku ->
            sku.saleAttrItemIds?.filter {
                givenAttrItemIds.contains(it)
            }?.size.let {
                it ?: 0
            } >= (givenAttrItemIds.size - 1)
        }
        .flatMap {
            it.saleAttrItemIds ?: emptyList()
        }
}

/**
 * Same rule as the SkuDetailJavaResponse version, using non-empty roundSkuId values of
 * physicalVals as the attribute ids.
 */
fun BaseProductRubyResponse<*>.findOtherComposableAttrItemIdsByGivenAttrItem(givenAttrItemIds: List<String>): List<String> {
    val result = mutableListOf<String>()
    result.addAll(
        this.skuList?.filter { sku ->
            sku.physicalVals?.filter {
                !it.roundSkuId.isNullOrEmpty()
            }?.mapNotNull {
                it.roundSkuId
            }?.filter {
                givenAttrItemIds.contains(it)
            }?.size.let {
                it ?: 0
            } >= (givenAttrItemIds.size - 1)
        }?.flatMap { minisku ->
            minisku.physicalVals
                ?.filter {
                    !it.roundSkuId.isNullOrEmpty()
                }
                ?.mapNotNull {
                    it.roundSkuId
                }
                ?: emptyList()

        } ?: emptyList()
    )
    return result
}

/**
 * 找到所有 skuItem 属性包含"指定属性规格"的sku属性规格item
 */
fun SkuDetailJavaResponse.findAllSaleAttrItemIdsContainedGivenAttrItem(givenAttrItemIds: List<String>): List<String> {
    // containsAll on an empty list is true, so empty input returns ids from every sku that has a
    // saleAttrItemIds list.
    return this
        .allSkuListIncludeSelf
        .filter { sku ->
            sku.saleAttrItemIds?.containsAll(givenAttrItemIds) ?: false
        }
        .flatMap {
            it.saleAttrItemIds ?: emptyList()
        }
}

/**
 * 根据给定的 sale attr item id 找到 sku
 */
fun SkuDetailJavaResponse.findSkuWitchContainedGivenAttrItemId(givenAttrItemIds: List<String>): List<DetailSkuModel> {
    return allSkuListIncludeSelf.filter { sku ->
        sku.saleAttrItemIds?.containsAll(givenAttrItemIds) ?: false
    }
}

fun BaseProductRubyResponse<*>.findSkuWitchContainedGivenAttrItemId(givenAttrItemIds: List<String>): List<ProductSkuModel> {
    // Null roundSkuId values are kept here, unlike the filtered lookup above.
    return skuList
        ?.filter { sku ->
            sku.physicalVals
                ?.map {
                    it.roundSkuId
                }?.containsAll(givenAttrItemIds) ?: false
        } ?: emptyList()
}

fun SkuDetailJavaResponse.hasSkuWitchContainedGivenAttrItemId(givenAttrItemIds: List<String>): Boolean {
    return findSkuWitchContainedGivenAttrItemId(givenAttrItemIds).isNotEmpty()
}

fun BaseProductRubyResponse<*>.hasSkuWitchContainedGivenAttrItemId(givenAttrItemIds: List<String>): Boolean {
    return findSkuWitchContainedGivenAttrItemId(givenAttrItemIds).isNotEmpty()
}

fun SkuDetailJavaResponse.allSkuSaleAttrItemIdsContainedGivenAttrItem(givenAttrItemIds: List<String>): List<String> {
    // Matches skus sharing any one given id, not all of them.
    return allSkuListIncludeSelf
        .filter { skuModel ->
            skuModel.saleAttrItemIds?.any { saleAttrItemId ->
                givenAttrItemIds.contains(saleAttrItemId)
            } ?: false
        }
        .flatMap {
            it.saleAttrItemIds ?: emptyList()
        }
}


val SkuDetailJavaResponse.allSkuListIncludeSelf: List<DetailSkuModel>
    get() {
        // Other skus need a non-blank skuId and isRegionCN(); this response itself is appended
        // last without that check.
        val list = otherSkuList?.filter {
            !it.skuId.isNullOrBlank() && it.isRegionCN()
        } ?: emptyList()
        return list.plus(listOf(this))
    }
