package com.priritia.sonkwoandroid.pdp.template

/**
 * No-op coupon callback; invoking it changes nothing.
 */
internal object GameSkuFragmentUiCallBack1ClickMoreCoupon2 : () -> Unit {
    override fun invoke() {
    }
}
