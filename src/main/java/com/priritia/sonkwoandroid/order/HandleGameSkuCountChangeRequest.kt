/*
 * After a game item count changes, claims the chosen best coupon if the user does not hold it yet,
 * merges the claim result into the pre-order data, and then recalculates coupons, refreshes member
 * data and posts a data update.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.response.CouponReceivedResponse
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator

// 处理游戏商品数量变化后的请求逻辑
private suspend fun SubmitOrderViewModel.handleGameSkuCountChangeRequest(
    dstCoupon: CouponSkuCalculator.OptimalCoupon?
) {
    // Nothing is claimed when there is no target coupon or it is already owned, but the
    // recalculation at the end still runs.
    dstCoupon?.takeUnless { it.hasOwn }?.let { targetCoupon ->
        loadingViewEvent.postValue(true)
        // 非会员券领取礼包，会员券领取会员权益
        val response = targetCoupon.giftPackId
            ?.takeIf { it.isNotBlank() }
            ?.takeUnless { targetCoupon.isMemberCoupon }
            ?.let {
                repository.receiveGiftPackByJava(_orderArea, it)
            }
            ?: targetCoupon.takeIf { it.isMemberCoupon }?.let {
                repository.receiveMemberCoupon(
                    CouponActionParams.createByTakeBenefit(
                        benefitId = it.benefitId.orEmpty(),
                        couponId = if (it.isMemberPricingCoupon) it.couponId else null
                    )
                )
            }
        response?.let {
            loadingViewEvent.postValue(false)
            // A successful CouponReceivedResponse sets the best coupon from its data; a failure or
            // any other payload falls back to inflateOptimalOrderCoupon.
            when (val successData = it.takeSuccessful?.data) {
                is CouponReceivedResponse -> {
                    preOrderBizData.inflateCouponReceivedResponse(successData, syncOptimalCoupon = true)
                }

                else -> {
                    preOrderBizData.inflateOptimalOrderCoupon()
                }
            }
        }
    }
    preOrderBizData.calcPieceCoupon()
    refreshPreOrderMemberRelationData()
    onDataUpdated.postValue(Unit)
}
