/*
 * Merges the banner, price, basic info, sale attribute, count selection, bottom bar and
 * submit-order dialog callbacks into one interface, so a single object can serve them all.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar
import com.priritia.sonkwoandroid.pdp.ui.dialog.SkuSubmitOrderDialog
import com.priritia.sonkwoandroid.pdp.ui.kit.virtual.VirtualSkuBasicInfoKitView

interface PhysicalUIDataCallback : SkuBannerKitViewV2.Callback, SkuPriceKitView.Callback,
    VirtualSkuBasicInfoKitView.Callback, SkuSaleAttrKitView.Callback, SkuSelectCountKitView.Callback,
    ProductDetailBottomBar.Callback, SkuSubmitOrderDialog.Callback {

}
