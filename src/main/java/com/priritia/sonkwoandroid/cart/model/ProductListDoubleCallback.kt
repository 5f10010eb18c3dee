/*
 * Callback taking a Double progress value that ignores every call.
 */
package com.priritia.sonkwoandroid.cart.model

object ProductListDoubleCallback : (Double) -> Unit {
    override fun invoke(progress: Double) {
    }
}
