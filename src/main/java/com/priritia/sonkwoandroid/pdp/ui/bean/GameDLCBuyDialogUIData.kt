package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.DlcActionEnum

/**
 * Data for the DLC purchase dialog: base-game and DLC item lists, an optional best coupon, whether
 * to show the Steam binding tip, and the DlcActionEnum action it serves.
 */
class GameDLCBuyDialogUIData(
    val gameBaseSkuList: List<PLPItemUIData>,
    val gameDlcSkuList: List<PLPItemUIData>,
    val optimalCoupon: CouponSkuCalculator.OptimalCoupon?,
    val showSteamBindTip: Boolean,
    val action: DlcActionEnum
)
