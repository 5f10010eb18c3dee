package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.custom.bean.CartHint
import kotlin.comparisons.compareValues

internal class CartHintWeightComparator : Comparator<CartHint> {
    /**
     * Arguments are swapped so higher weight sorts first; compareValues also treats a null weight
     * as smallest, putting it last.
     */
    override fun compare(a: CartHint, b: CartHint): Int = compareValues(b.weight, a.weight)
}
