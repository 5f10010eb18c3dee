/*
 * Supplies a lambda that returns a new, empty mutable list of filter items on each call.
 */
package com.priritia.sonkwoandroid.coupon

import com.priritia.sonkwoandroid.mall.v2.MallFilterItemUIData

internal val sharedFilterItemsInitializer: () -> MutableList<MallFilterItemUIData> = {
    mutableListOf()
}
