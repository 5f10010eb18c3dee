/*
 * Orders `PointRedeem` items by points, smallest first, using `compareValues` in natural argument
 * order.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.priritia.sonkwoandroid.scoring.bean.PointRedeem
import kotlin.comparisons.compareValues

/**
 * 果豆升序排序
 *
 */
class SortPointsAscendingComparator : Comparator<PointRedeem> {

    override fun compare(o1: PointRedeem, o2: PointRedeem): Int {
        return compareValues(o1.points, o2.points)

    }
}
