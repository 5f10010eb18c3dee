/*
 * Progress listener that does nothing with the reported value.
 */
package com.priritia.sonkwoandroid.cart.model

internal object SingleCouponProgressCallback : (Double) -> Unit {
    override fun invoke(progress: Double) {
    }
}
