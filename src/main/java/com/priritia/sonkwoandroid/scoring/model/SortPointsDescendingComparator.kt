/*
 * Orders `PointRedeem` items by points, largest first. The merged redeem list in
 * `PointRedeemDataHandler` is sorted with this comparator.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.priritia.sonkwoandroid.scoring.bean.PointRedeem
import kotlin.comparisons.compareValues

/**
 * 果豆降序
 *
 */
class SortPointsDescendingComparator : Comparator<PointRedeem> {
    override fun compare(o1: PointRedeem, o2: PointRedeem): Int {
        return compareValues(o2.points,o1.points)
    }
}
