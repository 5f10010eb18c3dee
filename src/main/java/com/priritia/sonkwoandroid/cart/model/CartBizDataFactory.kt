/*
 * Each invocation creates a new ShoppingCartBizData with its default constructor.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.cart.data.ShoppingCartBizData

internal object CartBizDataFactory : () -> ShoppingCartBizData {
    override fun invoke(): ShoppingCartBizData = ShoppingCartBizData()
}
