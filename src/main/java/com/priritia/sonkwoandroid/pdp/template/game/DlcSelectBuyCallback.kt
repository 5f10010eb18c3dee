/*
 * Handles the host's DLC select-buy dialog events. A Steam-bind click routes to the SteamBind
 * page. Confirming a selection either starts a purchase or adds the selection to the cart,
 * depending on the action of the check result given at construction. Each change in selection
 * recomputes the optimal coupon and pushes it into the host's dialog. Because the action is fixed
 * when the callback is built, one instance serves exactly one purchasable-check result.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.router.routingByPageName
import com.priritia.sonkwoandroid.kit.GameBaseDlcSelectBuyDialog
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.DlcActionEnum
import com.priritia.sonkwoandroid.pdp.DlcPurchasableCheckResult
import com.priritia.sonkwoandroid.pdp.DlcPurchaseBean
import com.priritia.sonkwoandroid.pdp.trackAddCartEvent
import com.priritia.sonkwoandroid.pdp.trackSkuPurchaseEvent

/** DLC 选择购买回调 */
internal class DlcSelectBuyCallback(
    private val host: GameSkuTemplateV2,
    private val result: DlcPurchasableCheckResult
) : GameBaseDlcSelectBuyDialog.Callback {

    override fun onDlcSelectBuySteamBindClicked() {
        host.routingByPageName("SteamBind")
    }

    override fun onDlcSelectBuyConfirmed(
        checkedGameBaseSku: PLPItemUIData,
        checkedGameDlcSkuList: List<PLPItemUIData>,
        optimalCoupon: CouponSkuCalculator.OptimalCoupon?
    ) {
        // Only CASH_BUY and ADD_CART do anything; any other action makes confirmation a no-op.
        when (result.action) {
            DlcActionEnum.CASH_BUY -> {
                host.trackSkuPurchaseEvent()
                host.viewModel.skuPurchase(
                    DlcPurchaseBean(
                        selectedGameBaseSkuId = checkedGameBaseSku.skuId,
                        selectedGameDlcSkuIdList = checkedGameDlcSkuList.map { dlcSkuId -> dlcSkuId.skuId },
                        optimalCoupon = optimalCoupon,
                    )
                )
            }

            DlcActionEnum.ADD_CART -> {
                host.trackAddCartEvent()
                // Unlike the cash path, the cart path passes a null optimalCoupon even when the
                // dialog supplied one.
                host.viewModel.cartAction(
                    addToCart = true,
                    dlcPurchase = DlcPurchaseBean(
                        selectedGameBaseSkuId = checkedGameBaseSku.skuId,
                        selectedGameDlcSkuIdList = checkedGameDlcSkuList.map { dlcSkuId -> dlcSkuId.skuId },
                        optimalCoupon = null,
                    )
                )
            }

            else -> {}
        }
    }

    override fun onDlcSelectItem(checkedSkuList: List<PLPItemUIData>) {
        // No coupon is calculated while the business data disables coupon price display.
        if (host.viewModel.pdpBizData.skuDisableCouponPriceShow) return
        // A null result from calcOptimalCoupon leaves the dialog unchanged.
        host.viewModel.calcOptimalCoupon(checkedSkuList)?.also {
            // the dialog may not have been created yet
            val dialog = try {
                host.dlcBuyDialog
            } catch (e: UninitializedPropertyAccessException) {
                // Returning here discards the coupon that was just computed.
                return
            }
            dialog?.setOptimalCoupon(it)
        }
    }
}
