package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.custom.bean.CartHint

internal object CartHintWeightComparator : Comparator<CartHint> {
    override fun compare(first: CartHint, second: CartHint): Int {
        // Arguments are swapped so higher weights sort first.
        return compareValues(second.weight, first.weight)
    }
}
