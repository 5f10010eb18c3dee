/*
 * Supplies a lambda that returns a new, empty mutable list of filter groups on each call.
 */
package com.priritia.sonkwoandroid.coupon

import com.priritia.sonkwoandroid.mall.v2.MallFilterGroupUIData

internal val mallGameFilterDialogDataInitializer: () -> MutableList<MallFilterGroupUIData> = {
    mutableListOf()
}
