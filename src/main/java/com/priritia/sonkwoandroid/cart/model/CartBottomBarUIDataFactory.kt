/*
 * Each invocation returns a separate CartBottomBarUIData made by its no-argument constructor.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.cart.data.CartBottomBarUIData

internal object CartBottomBarUIDataFactory : () -> CartBottomBarUIData {
    override fun invoke(): CartBottomBarUIData = CartBottomBarUIData()
}
