/*
 * A (Double) -> Unit callback whose invoke discards every value it receives.
 */
package com.priritia.sonkwoandroid.cart.model

internal object SingleCouponProgress : (Double) -> Unit {
    override fun invoke(p1: Double) {
    }
}
