/*
 * Sorts CartHint items by weight from highest to lowest by swapping the compareValues operands.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.custom.bean.CartHint

class CartHintWeightDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((b as CartHint).weight,
            (a as CartHint).weight)
}
