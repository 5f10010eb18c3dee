package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.custom.bean.GameBigData

internal object GameBigDataWeightComparator : Comparator<GameBigData> {
    override fun compare(first: GameBigData, second: GameBigData): Int {
        // Arguments are swapped so higher weights sort first.
        return compareValues(second.weight, first.weight)
    }
}
