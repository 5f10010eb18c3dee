/*
 * Orders GameBigData items by weight, highest first; any argument that is not a GameBigData throws
 * ClassCastException.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.custom.bean.GameBigData

class GameBigDataWeightDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((b as GameBigData).weight,
            (a as GameBigData).weight)
}
