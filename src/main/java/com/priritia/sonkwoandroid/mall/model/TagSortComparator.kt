/*
 * Orders elements ascending by their TagBean sortValue, using compareValues.
 */
package com.priritia.sonkwoandroid.mall.model

import com.priritia.sonkwoandroid.mall.bean.TagBean

class TagSortComparator<T> : Comparator<T> {
    override fun compare(o0: T, o1: T): Int {
        // Both arguments must be TagBean at runtime, or the cast throws ClassCastException.
        return compareValues((o0 as TagBean).sortValue, (o1 as TagBean).sortValue)
    }
}
