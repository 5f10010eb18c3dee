/*
 * Orders NewCouponData items by minimumOrder, smallest first; any other argument type throws
 * ClassCastException.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.cart.bean.NewCouponData

class NewCouponMinimumOrderComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues(
            (a as NewCouponData).minimumOrder,
            (b as NewCouponData).minimumOrder
        )
}
