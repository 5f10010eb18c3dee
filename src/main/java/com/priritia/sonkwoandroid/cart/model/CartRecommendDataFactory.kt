/*
 * Returns a new empty mutable PLPItemUIData list on each invocation, never a shared one.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

internal object CartRecommendDataFactory : () -> MutableList<PLPItemUIData> {
    override fun invoke(): MutableList<PLPItemUIData> = mutableListOf()
}
