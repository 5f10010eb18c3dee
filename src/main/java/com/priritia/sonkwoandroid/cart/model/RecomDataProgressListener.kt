package com.priritia.sonkwoandroid.cart.model

/**
 * Passed to the recommendation request; progress values are discarded.
 */
internal val RecomDataProgressListener: (Double) -> Unit = {
    // Progress updates are ignored.
}
