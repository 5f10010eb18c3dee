/*
 * Progress callback for fetchDelete that accepts each Double value and does nothing with it.
 */
package com.priritia.sonkwoandroid.cart.model

internal object DeleteProgress : (Double) -> Unit {
    override fun invoke(p1: Double) {}
}
