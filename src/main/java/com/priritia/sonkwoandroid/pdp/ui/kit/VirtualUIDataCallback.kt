/*
 * Merges the callback interfaces of the banner, price, basic-info, sale-attribute and
 * count-selector kits, the bottom bar and the submit-order dialog. One implementing object can
 * then be passed to every one of them.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar
import com.priritia.sonkwoandroid.pdp.ui.dialog.SkuSubmitOrderDialog
import com.priritia.sonkwoandroid.pdp.ui.kit.virtual.VirtualSkuBasicInfoKitView

interface VirtualUIDataCallback : SkuBannerKitViewV2.Callback,
                                  SkuPriceKitView.Callback,
                                  VirtualSkuBasicInfoKitView.Callback,
                                  SkuSaleAttrKitView.Callback,
                                  SkuSelectCountKitView.Callback,
                                  ProductDetailBottomBar.Callback,
                                  SkuSubmitOrderDialog.Callback
