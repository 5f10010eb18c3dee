package com.priritia.sonkwoandroid.pdp.ui.kit

import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar

/**
 * @description 商品详情-游戏UI-回调
 *
 **/
interface GameUIDataCallback :
    SkuBannerKitView.BannerCallback,
    SkuItemTitleLayout.TitleLayoutCallback,
    SkuPriceKitView.Callback,
    SkuCouponKitView.Callback,
    SkuCpsKitView.Callback,
    SkuGroupKitView.GroupCallback,
    SkuReviewKitView.ReviewCallback,
    SkuHeadlineTipKitView.Callback,
    SkuDemoTrialKitView.Callback,
    SkuBasicInfoKitView.SkuBasicCallback,
    SkuDescriptionKitView.DescriptionCallback,
    SkuPublisherRecommendSlotKitView.Callback,
    SkuOtherVersionOrDlcKitView.RelationClickCallback,
    ProductDetailBottomBar.Callback,
    SkuDlcTipKitView.Callback,
    SkuConfigKitView.Callback,
    BaseDlcSkuDialog.DlcDialogClickCallback
