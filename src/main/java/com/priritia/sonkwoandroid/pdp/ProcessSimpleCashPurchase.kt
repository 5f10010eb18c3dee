/*
 * Runs a simple cash purchase from the product page. If an optimal coupon is given and not yet
 * owned, it first claims it, as a member benefit or else as a gift pack, and posts the coupon to
 * autoReceiveGiftPackEvent only when the claim succeeds. A failed claim is not reported and does
 * not stop the purchase. For round products it then stores the default address in the shared
 * pdpBizData, which the purchase bean built afterwards reads. Games and lucky bags post straight
 * to cashPurchaseEvent, round products first go through a cart action, and other product types
 * post nothing.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.response.defaultAddressId
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.priritia.sonkwoandroid.kit.state.UIBizState

/**
 * @Description  简单现金购买流程：先自动领取未拥有的最优券，再发起下单。
 */
class ProcessSimpleCashPurchase(
    private val optimalCoupon: CouponSkuCalculator.OptimalCoupon?,
    private val viewModel: ProductDetailViewModel,
    private val purchaseSkuIds: List<String>,
) {
    suspend operator fun invoke() {
        // Owned coupons are dropped here, so a null or owned coupon skips the whole claim block.
        val targetCoupon = optimalCoupon?.takeIf {
            !it.hasOwn
        }
        targetCoupon?.let {
            // A blank gift pack ID counts as missing, so such a non-member coupon is not claimed.
            val giftPackId = it.giftPackId?.takeIf { id ->
                id.isNotBlank()
            }
            // Member coupons win over gift packs even when a gift pack ID is also present.
            if (it.isMemberCoupon) {
                val status = viewModel.repository.receiveMemberCoupon(
                    CouponActionParams.createByTakeBenefit(
                        it.benefitId ?: "",
                        if (it.isMemberPricingCoupon) {
                            // The coupon ID is sent only for member pricing coupons.
                            it.couponId
                        } else null
                    )
                )
                // On failure nothing is posted and the flow goes on to the purchase.
                if (status.takeSuccessful != null) {
                    viewModel.autoReceiveGiftPackEvent.postValue(
                        UIBizState.OnBizSuccess(Pair(it, true))
                    )
                }
            } else if (giftPackId != null) {
                val giftPackInPDPStatus = viewModel.repository.receiveGiftPackByJava(
                    siteArea = viewModel.pdpBizData.siteArea,
                    giftPackId = giftPackId
                )
                if (giftPackInPDPStatus.takeSuccessful != null) {
                    viewModel.autoReceiveGiftPackEvent.postValue(
                        UIBizState.OnBizSuccess(Pair(it, true))
                    )
                }
            }
        }
        // A failed address lookup overwrites addressId with null.
        if (viewModel.pdpBizData.isRound) {
            viewModel.pdpBizData.addressId =
                viewModel.repository.addressInfo().takeSuccessful?.data?.defaultAddressId
        }
        // This branch is checked before isRound, so a product flagged as both a game and round
        // skips the cart action.
        if (viewModel.pdpBizData.isGame || viewModel.pdpBizData.isLuckyBag) {
            val itemList = purchaseSkuIds.map {
                // Each SKU gets a count of 1, so ["a", "b"] becomes [("a", 1), ("b", 1)].
                it to 1
            }
            // A null productType returns from invoke before anything is posted.
            viewModel.cashPurchaseEvent.postValue(
                UIBizState.OnBizSuccess(
                    ToCashPurchaseBean(
                        skuType = viewModel.pdpBizData.productType ?: return,
                        purchaseSkuIdCountList = itemList,
                        purchaseSkuArea = viewModel.pdpBizData.siteArea,
                        optimalCoupon = optimalCoupon,
                        userAddressId = viewModel.pdpBizData.addressId
                    )
                )
            )
            return
        } else if (viewModel.pdpBizData.isRound) {
            // The cart action carries the selected count and the round SKU IDs. The bean is posted
            // only after this call succeeds.
            val status = viewModel.repository.cartAction(
                siteArea = viewModel.pdpBizData.siteArea,
                params = CartActionParams(
                    purchaseSku = true,
                    skuCount = viewModel.pdpBizData.skuCountUIData.nowSelectCount,
                    roundSkuIds = purchaseSkuIds
                )
            )
            if (status.takeSuccessful != null) {
                viewModel.cashPurchaseEvent.postValue(
                    UIBizState.OnBizSuccess(
                        ToCashPurchaseBean(
                            skuType = viewModel.pdpBizData.productType ?: return,
                            purchaseSkuIds = purchaseSkuIds,
                            purchaseSkuArea = viewModel.pdpBizData.siteArea,
                            optimalCoupon = optimalCoupon,
                            userAddressId = viewModel.pdpBizData.addressId
                        )
                    )
                )
                return
            } else {
                // When the response carries no error, UnKnownError is used so that a failure state
                // is still posted.
                val javaError = status.responseError ?: ResponseError.UnKnownError()
                viewModel.cashPurchaseEvent.postValue(UIBizState.OnBizFailed(error = javaError))
            }
        }
    }
}
