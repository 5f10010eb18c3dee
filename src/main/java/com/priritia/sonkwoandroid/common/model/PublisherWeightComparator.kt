/*
 * Orders publishers by descending weight by swapping the compareValues arguments, so weight 5
 * sorts before 2.
 */
package com.priritia.sonkwoandroid.common.model

import com.priritia.sonkwoandroid.common.bean.GamePublisher

internal object PublisherWeightComparator : Comparator<GamePublisher> {
    override fun compare(o1: GamePublisher, o2: GamePublisher): Int = compareValues(o2.weight, o1.weight)
}
