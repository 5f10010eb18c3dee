package com.priritia.sonkwoandroid.cart.model

/**
 * Passed to the single coupon request; progress values are discarded.
 */
internal val SingleCouponProgressListener: (Double) -> Unit = {
    // Progress updates are ignored.
}
