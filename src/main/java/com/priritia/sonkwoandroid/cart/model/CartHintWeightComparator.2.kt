package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.custom.bean.CartHint

// Orders hints by weight, highest first.
internal class CartHintWeightComparator :  Comparator<CartHint> {
    /**
     * Swapped arguments give descending order; equal weights compare as zero, so their order is
     * kept.
     */
    override fun compare(a: CartHint, b: CartHint): Int = compareValues(b.weight, a.weight)
}
