/*
 * Progress callback for fetchAddCart that accepts each Double value and does nothing with it.
 */
package com.priritia.sonkwoandroid.cart.model

internal object AddCartProgress : (Double) -> Unit {
    override fun invoke(p1: Double) {}
}
