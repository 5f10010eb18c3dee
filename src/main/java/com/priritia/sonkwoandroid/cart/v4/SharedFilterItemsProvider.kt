/*
 * Factory lambda: each call returns a new, empty, mutable ArrayList of filter items.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.priritia.sonkwoandroid.mall.v2.MallFilterItemUIData

internal val SharedFilterItemsProvider: () -> MutableList<MallFilterItemUIData> = { ArrayList<MallFilterItemUIData>() }
