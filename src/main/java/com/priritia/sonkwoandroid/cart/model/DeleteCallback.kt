/*
 * Provides an empty callback that takes a Double and does nothing with it.
 */
package com.priritia.sonkwoandroid.cart.model

internal val deleteCallback: (Double) -> Unit = { _: Double ->

}
