/*
 * Fills a coupon identity callback slot with a shared, stateless no-op.
 */
package com.priritia.sonkwoandroid.pdp.template

/**
 * No-op coupon callback; invoking it changes nothing.
 */
internal object GameSkuFragmentMoreCouponIdentityIgnored : () -> Unit {
    override fun invoke() {
    }
}
