package com.priritia.sonkwoandroid.cart.model

/**
 * Progress callback that ignores every reported value; the cart product list shows no progress.
 */
internal object ProductListProgress : (Double) -> Unit {
    /**
     * Empty on purpose: every reported value is dropped.
     */
    override fun invoke(p1: Double) {}
}
