/*
 * Supplies a lambda that returns a new, empty mutable list of quick-filter beans on each call.
 */
package com.priritia.sonkwoandroid.coupon

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

internal val mallGameQuickFiltersInitializer: () -> MutableList<UIBeanObject> = { mutableListOf() }
