/*
 * Progress callback for fetchAddWish that accepts each Double value and does nothing with it.
 */
package com.priritia.sonkwoandroid.cart.model

internal object AddWishProgress : (Double) -> Unit {
    override fun invoke(p1: Double) {
    }
}
