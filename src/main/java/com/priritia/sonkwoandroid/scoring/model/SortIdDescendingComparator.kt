/*
 * Orders `PointRedeem` items by id, largest first, by passing the arguments to `compareValues` in
 * reverse order.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.priritia.sonkwoandroid.scoring.bean.PointRedeem
import kotlin.comparisons.compareValues

/**
 * ID降序
 *
 */
class SortIdDescendingComparator :Comparator<PointRedeem>{
    override fun compare(o1: PointRedeem, o2: PointRedeem): Int {
        return compareValues(o2.id,o1.id)
    }
}
