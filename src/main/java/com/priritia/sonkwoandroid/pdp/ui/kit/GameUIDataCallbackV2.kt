package com.priritia.sonkwoandroid.pdp.ui.kit

import com.priritia.sonkwoandroid.pdp.template.game.GameSkuHeaderView
import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar
import com.priritia.sonkwoandroid.pdp.ui.dialogv2.SkuOffInfoDetailDialog

/**
 * @description 游戏ui-回调
 *
 **/
interface GameUIDataCallbackV2 :
    GameSkuHeaderView.Callback,
    BaseDlcSkuDialog.DlcDialogClickCallback,
    ProductDetailBottomBar.Callback ,SkuOffInfoDetailDialog.Callback
