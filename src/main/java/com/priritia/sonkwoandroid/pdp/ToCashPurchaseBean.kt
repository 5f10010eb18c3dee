/*
 * Holds read-only purchase inputs: SKU type and area, SKU ids and id-count pairs (both empty by
 * default), a coupon that may be null but must be passed, and an optional address id.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.priritia.sonkwoandroid.kit.SkuTypeOption

class ToCashPurchaseBean(
    val skuType: SkuTypeOption,
    val purchaseSkuIds: List<String> = listOf(),
    val purchaseSkuIdCountList: List<Pair<String, Int>> = listOf(),
    val purchaseSkuArea: SiteAreaEnum,
    val optimalCoupon: CouponSkuCalculator.OptimalCoupon?,
    val userAddressId: String? = null
) {
}
