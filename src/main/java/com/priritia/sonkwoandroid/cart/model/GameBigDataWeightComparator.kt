/*
 * Orders big-data entries by weight, highest first, by comparing the second argument against the
 * first.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.custom.bean.GameBigData

class GameBigDataWeightComparator<T> : Comparator<GameBigData> {
    override fun compare(o1: GameBigData, o2: GameBigData): Int {
        return compareValues(o2.weight, o1.weight)
    }
}
