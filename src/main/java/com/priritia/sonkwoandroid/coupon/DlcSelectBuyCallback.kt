/*
 * Handles events from the DLC select-buy dialog for the coupon SKU screen. The Steam-bind action
 * routes to the page named "SteamBind", and a confirmed choice sends the checked base SKU and DLC
 * list to the activity's view model.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.router.routingByPageName
import com.priritia.sonkwoandroid.kit.GameBaseDlcSelectBuyDialog
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

internal class DlcSelectBuyCallback(
    private val activity: CouponUsageSkuActivity,
) : GameBaseDlcSelectBuyDialog.Callback {

    override fun onDlcSelectBuySteamBindClicked() {
        activity.routingByPageName("SteamBind")
    }

    override fun onDlcSelectBuyConfirmed(
        checkedGameBaseSku: PLPItemUIData,
        checkedGameDlcSkuList: List<PLPItemUIData>,
        optimalCoupon: CouponSkuCalculator.OptimalCoupon?
    ) {
        // The optimal coupon passed in by the dialog is not forwarded, so only the SKU choice
        // reaches the view model.
        activity.viewModel.onPostDlcSelectBaseConfirmed(
            gameBaseSku = checkedGameBaseSku,
            gameDlcSkuList = checkedGameDlcSkuList
        )
    }

    /**
     * Selection changes made before confirmation trigger nothing here.
     */
    override fun onDlcSelectItem(checkedSkuList: List<PLPItemUIData>) {
    }
}
