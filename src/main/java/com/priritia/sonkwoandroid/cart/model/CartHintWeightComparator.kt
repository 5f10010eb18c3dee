/*
 * Orders cart hints by weight, highest first, because the comparison swaps its two arguments.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.custom.bean.CartHint

class CartHintWeightComparator<T> : Comparator<CartHint> {
    override fun compare(o1: CartHint, o2: CartHint): Int {
        return compareValues(o2.weight, o1.weight)
    }
}
