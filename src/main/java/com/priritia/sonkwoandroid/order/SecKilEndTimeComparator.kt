package com.priritia.sonkwoandroid.order

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

// Orders items by seckill end time; items without seckill info count as 0.
class SecKilEndTimeComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        // The cast throws ClassCastException if T is not PLPItemUIData; missing seckill info sorts
        // as 0, ahead of real times.
        val leftEndTime = (p0 as PLPItemUIData).secKilInfo?.endTimeInSecLong ?: 0L
        val rightEndTime = (p1 as PLPItemUIData).secKilInfo?.endTimeInSecLong ?: 0L
        return compareValues(leftEndTime, rightEndTime)
    }
}
