/*
 * Treats the static coupon JSON array as a list and converts each coupon into a GiftPackJavaModel
 * holding a single CouponJavaModel. Discount types are renamed, the SKU list becomes a white or
 * black list on the use target, and the allowed categories become codes. Any exception during
 * mapping makes the whole result null instead of a partial list.
 */
package com.obnotro.base.dal.endpoints.statik.response

import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.forum.response.CouponJavaModel
import com.obnotro.base.dal.endpoints.forum.response.CouponUseTargetBeanJava
import com.obnotro.base.dal.endpoints.forum.response.GiftPackJavaModel

class StaticCouponResponse : ArrayList<StaticCouponModel>(), IEndpointModel {

    fun mapToGiftPackJavaModel(
        gameAllowed: Boolean = true,
        physicalAllowed: Boolean = false,
    ): List<GiftPackJavaModel>? {
        return try {
            map { coupon ->
                val couponJavaModelType = when (coupon?.discountType) {
                    StaticCouponModel.DISCOUNT_TYPE_PRICE -> "price"
                    StaticCouponModel.DISCOUNT_TYPE_PERCENT -> "percentage"
                    else -> null
                }
                val couponUseTarget = CouponUseTargetBeanJava(
                    gameSkuWhiteList = if (coupon.isWhiteListCoupon) coupon.useTargetSkuIdList else null,
                    gameSkuBlackList = if (coupon.isBlackListCoupon) coupon.useTargetSkuIdList else null
                )
                // Category codes are "0" when games are allowed and "1" for physical goods, so the
                // defaults give ["0"] and both flags false give an empty list.
                val subtractTypes = arrayListOf<String>().also {
                    if (gameAllowed) it.add("0")
                    if (physicalAllowed) it.add("1")
                }

                val subCouponJava = CouponJavaModel(
                    couponId = coupon.id,
                    discountType = couponJavaModelType,
                    value = coupon.value,
                    thresholdPrice = coupon.thresholdPrice,
                    useTargetById = couponUseTarget,
                    useTargetByCateNum = subtractTypes
                )
                // Start and end times are set on the pack after it is built, not on the coupon.
                val couponGiftPack = GiftPackJavaModel(
                    null, null, listOf(subCouponJava)
                ).also {
                    it.startTimePoint = coupon.beginTimePoint
                    it.endTimePoint = coupon.endTimePoint
                }
                couponGiftPack
            }
        } catch (e: Exception) {
            null
        }
    }
}
