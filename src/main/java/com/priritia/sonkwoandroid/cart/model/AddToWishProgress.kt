/*
 * Progress callback for fetchAddToWish that accepts each Double value and does nothing with it.
 */
package com.priritia.sonkwoandroid.cart.model

internal object AddToWishProgress : (Double) -> Unit {
    override fun invoke(p1: Double) {}
}
