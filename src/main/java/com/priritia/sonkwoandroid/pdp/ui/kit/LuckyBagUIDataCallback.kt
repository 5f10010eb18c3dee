package com.priritia.sonkwoandroid.pdp.ui.kit

import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar
import com.priritia.sonkwoandroid.pdp.ui.dialogv2.LuckyBagSelectOrderGameToExchangeHallDialog
import com.priritia.sonkwoandroid.pdp.ui.luckybagkit.CheckSkuOwedView
import com.priritia.sonkwoandroid.pdp.ui.luckybagkit.ExchangeSkuView
import com.priritia.sonkwoandroid.pdp.ui.luckybagkit.LuckyBagContentView

/**
 * @description 商品详情-盲盒UI-回调
 *
 **/
interface LuckyBagUIDataCallback :
    LuckyBagContentView.LuckyBagClickSkuCallback,
    ExchangeSkuView.LuckyBagExchangeCallback,
    CheckSkuOwedView.LuckyBagCheckOwedCallback,
    SkuBannerKitView.BannerCallback,
    ProductDetailBottomBar.Callback,
    LuckyBagSelectOrderGameToExchangeHallDialog.Callback
