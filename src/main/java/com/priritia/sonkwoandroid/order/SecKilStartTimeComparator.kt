package com.priritia.sonkwoandroid.order

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

// Orders items by seckill start time; items without seckill info count as 0.
class SecKilStartTimeComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        // The cast throws ClassCastException if T is not PLPItemUIData; missing seckill info
        // counts as 0, so such items sort first ascending.
        val leftStartTime = (p0 as PLPItemUIData).secKilInfo?.startTimeInSecLong ?: 0L
        val rightStartTime = (p1 as PLPItemUIData).secKilInfo?.startTimeInSecLong ?: 0L
        return compareValues(leftStartTime, rightStartTime)
    }
}
