package com.priritia.sonkwoandroid.cart.model

/**
 * Progress updates for the recommend request are accepted and ignored.
 */
internal object RecomProgressCallback : (Double) -> Unit {
    override fun invoke(progress: Double) {
    }
}
