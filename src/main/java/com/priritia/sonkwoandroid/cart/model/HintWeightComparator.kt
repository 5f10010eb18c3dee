/*
 * Comparator for cart hints that puts the largest weight first.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.custom.bean.CartHint

/**
 * 凑单提示排序：按 weight 降序（weight 大的排前面）。
 */
internal class HintWeightComparator : Comparator<CartHint> {
    override fun compare(first: CartHint, second: CartHint): Int {
        // Swapped arguments: first weight 2 against second weight 5 returns positive, so 5 sorts
        // first.
        return compareValues(second.weight, first.weight)
    }
}
