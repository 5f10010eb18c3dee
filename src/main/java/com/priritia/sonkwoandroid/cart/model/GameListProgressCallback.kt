/*
 * Progress listener for the game list request that ignores every reported value.
 */
package com.priritia.sonkwoandroid.cart.model

internal object GameListProgressCallback : (Double) -> Unit {
    override fun invoke(progress: Double) {
    }
}
