package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionResponseJava
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.CartActionResponse
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class ProductDetailViewModel : ObnotroBaseViewModel() {

    companion object

    fun calcOptimalCoupon(skuList: List<PLPItemUIData>): CouponSkuCalculator.OptimalCoupon? {
        val userCoupon = pdpBizData.userAvailableCouponList

        return userCoupon.queryOptCouponWithGivenSku(
            skuList.map {
                CouponSkuCalculator.Sku(
                    cate = it.skuType.cate,
                    siteArea = SiteAreaEnum.parseKey(it.area) ?: SiteAreaEnum.ABROAD,
                    skuId = it.skuId,
                    price = it.salePrice
                )
            }
        )
    }

    /**
     * 根据当前选中的数量，计算当前商品适合叠加的优惠券
     */
    private fun calcOptimalCouponAsNowSkuBySelectedCount(): CouponSkuCalculator.OptimalCoupon? {
        // A selected count of zero or below is treated as one, so the coupon is always evaluated
        // against at least one unit of the current SKU.
        val count = pdpBizData.skuCountUIData.nowSelectCount.takeIf { it > 0 } ?: 1
        // The SKU is repeated once per selected unit so the calculator sees the total amount, e.g.
        // count 3 at price 20 is three entries of 20.
        val skuList = (0 until count).map {
            CouponSkuCalculator.Sku(
                cate = pdpBizData.productType?.cate ?: "",
                siteArea = pdpBizData.siteArea,
                skuId = pdpBizData.skuId,
                price = pdpBizData.optSalePrice
            )
        }
        // Logged-in users are matched against their own available coupons; guests are matched
        // against the hall gift packs instead, and the result is marked as not owned.
        return if (UserManager.isLogin()) {
            pdpBizData.userAvailableCouponList.queryOptCouponWithGivenSku(skuList = skuList)
        } else {
            // Returns null for a guest when no gift packs are loaded.
            pdpBizData.hallGiftPacksJava?.queryOptCouponWithGivenSku(skuList = skuList)?.apply {
                hasOwn = false
            }
        }
    }


    fun wishAction(addToWish: Boolean = false, removeFromWish: Boolean) {
        // With both flags false there is nothing to change, so no request is sent.
        if (!addToWish && !removeFromWish) return
        val skuId = pdpBizData.skuId
        launchApi(
            request = { repository.wishAction(addToWish, skuId) },
            success = { _ ->
                pdpBizData.hasAddedWish = when {
                    // addToWish wins when both flags are true, matching the request, which is sent
                    // with addToWish.
                    addToWish -> true
                    removeFromWish -> false
                    else -> pdpBizData.hasAddedWish
                }
                pdpBizData.updateBottomBar()
                onBottomBarUpdate.postValue(Unit)
                wishActionResult.postValue(UIBizState.OnBizSuccess(Unit))
            },
            failure = { error, _ ->
                wishActionResult.postValue(UIBizState.OnBizFailed(error))
            },
        )
    }

    /**
     * 加入购物车操作
     *
     * @param addToCart 是否加入购物车
     * @param dlcPurchase DLC 的选购信息
     */
    fun cartAction(addToCart: Boolean = false, dlcPurchase: DlcPurchaseBean? = null) {
        // Games always take the cartActionJava path, so the isGame branch of the param selection
        // below is never reached from here; only rounds reach the request built in this function.
        if (pdpBizData.isGame) {
            cartActionJava(addToCart, dlcPurchase)
            return
        }
        if (!addToCart) return
        // A DLC purchase without a selection list and without currentGameDlcOnly sends nothing.
        val skuList = when {
            pdpBizData.isGameBASE -> listOf(pdpBizData.skuId)
            pdpBizData.isGameDLC -> {
                when {
                    dlcPurchase?.currentGameDlcOnly == true -> listOf(pdpBizData.skuId)
                    else -> dlcPurchase?.allSelectedSkuList ?: return
                }
            }
            pdpBizData.isRound -> listOf(pdpBizData.skuId)
            else -> return
        }
        val param = when {
            pdpBizData.isGame -> CartActionParams(
                addToCart,
                skuIds = skuList,
            )
            pdpBizData.isRound -> CartActionParams(
                addToCart,
                count = pdpBizData.skuCountUIData.nowSelectCount,
                roundIds = skuList
            )
            else -> return
        }
        launchApi(
            request = { repository.cartAction(pdpBizData.siteArea, param) },
            success = { _: CartActionResponse ->
                pdpBizData.hasAddedCart = when {
                    pdpBizData.isGameBASE -> addToCart
                    pdpBizData.isGameDLC -> {
                        when {
                            // For a multi-DLC purchase the current product counts as in the cart
                            // only if its own SKU was part of the selection.
                            dlcPurchase?.currentGameDlcOnly == true -> addToCart
                            else -> dlcPurchase?.allSelectedSkuList?.contains(pdpBizData.skuId) == true
                        }
                    }
                    // A round add never marks the product as already in the cart, so it can be
                    // added again.
                    pdpBizData.isRound -> false
                    else -> pdpBizData.hasAddedCart
                }
                pdpBizData.updateBottomBar()
                onBottomBarUpdate.postValue(Unit)
                cartActionResult.postValue(UIBizState.OnBizSuccess(Unit))
            },
            failure = { error, _ ->
                cartActionResult.postValue(UIBizState.OnBizFailed(error))
            },
        )
    }

    fun cartActionJava(addToCart: Boolean, dlcPurchase: DlcPurchaseBean? = null) {
        // Only adding is supported here; a call with addToCart false does nothing.
        if (!addToCart) return
        val skuList = when {
            pdpBizData.isGameBASE -> listOf(pdpBizData.skuId)
            pdpBizData.isGameDLC -> {
                when {
                    dlcPurchase?.currentGameDlcOnly == true -> listOf(pdpBizData.skuId)
                    else -> dlcPurchase?.allSelectedSkuList ?: return
                }
            }
            else -> return
        }
        val param = when {
            pdpBizData.isGame -> CartActionParamsJava.createByAddCartGame(
                skuIds = skuList,
                dlcPurchase = pdpBizData.isGameDLC
            )
            else -> return
        }
        launchApi(
            request = {
                repository.cartActionJava(
                    pdpBizData.siteArea,
                    param
                )
            },
            success = { _: CartActionResponseJava ->
                when {
                    // Any base game or DLC success updates the in-cart count; the extra DLC
                    // conditions never change the outcome because isGameDLC alone already matches.
                    pdpBizData.isGameBASE || pdpBizData.isGameDLC
                            || pdpBizData.isGameDLC && (dlcPurchase?.currentGameDlcOnly == true
                            || dlcPurchase?.allSelectedSkuList?.contains(pdpBizData.skuId) == true) -> {
                        pdpBizData.skuCountUIData.inCartCountChanged(true)

                        pdpBizData.updateBottomBar()
                        onBottomBarUpdate.postValue(Unit)
                        cartActionResult.postValue(UIBizState.OnBizSuccess(Unit))
                    }
                    else -> cartActionResult.postValue(UIBizState.OnBizSuccess(Unit))
                }
            },
            failure = { error, _ ->
                if (error is ResponseError.AddCartOverCountLimit) {
                    // Hitting the cart limit still refreshes the count and bottom bar, so the UI
                    // reflects the limit before the failure is reported.
                    pdpBizData.skuCountUIData.inCartCountChanged(addCartOverLimit = true)
                    pdpBizData.updateBottomBar()
                    onBottomBarUpdate.postValue(Unit)
                }
                cartActionResult.postValue(UIBizState.OnBizFailed(error))
            },
        ) {
        }
    }

}
