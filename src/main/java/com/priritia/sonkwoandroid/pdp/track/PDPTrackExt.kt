/*
 * Analytics helpers for the product detail page, built on the same Tracker.postTrackTryDirectly
 * call, each inside a try/catch that discards exceptions. The activity helpers read skuId and
 * siteArea directly from ProductDetailActivity, while the share helper reads them from the
 * template page's viewModel.
 */
package com.priritia.sonkwoandroid.pdp.track

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.pdp.ProductDetailActivity
import com.priritia.sonkwoandroid.pdp.template.BaseTemplatePage

@Deprecated("v6.21.0 升级为页面浏览时长埋点，此事件废弃")
internal fun ProductDetailActivity.trackProductDetailPageShowEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "sd",
                "sku_id" to skuId,
                "pa01" to siteArea.key,
            )
        )
    } catch (ex: Exception) {
    }
}

/**
 * 非页面入口触发，而是 list 自动领取，然后发现的这条优惠券，就自动显示领取成功
 * 内容页面#geco 领券点击
 */
internal fun ProductDetailActivity.trackCouponAutoReceivedEvent(optimalCoupon: CouponSkuCalculator.OptimalCoupon) {
    // An event is posted only when a coupon label can be built. A member coupon sends
    // "vip_coupon", and any other coupon sends its giftPackId. If giftPackId is null, the return
    // inside mapOf leaves the function before posting, so no event is sent.
    try {
        Tracker.postTrackTryDirectly(
            "geco_click",
            mapOf(
                "page_name" to "sdog",
                "pa01" to skuId,
                "pa02" to siteArea.key,
                "pa03" to if (optimalCoupon.isMemberCoupon) "vip_coupon" else (optimalCoupon.giftPackId
                    ?: return),
            )
        )
    } catch (ex: Exception) {
    }
}

/**
 * Declared on BaseTemplatePage with both type arguments starred, so every template page type can
 * report share-icon taps.
 */
internal fun BaseTemplatePage<*,*>.trackShareIconClickedEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "share_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key,
            )
        )
    } catch (ex: Exception) {
    }
}
