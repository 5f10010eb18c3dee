/*
 * Zero-argument factory that builds a new ShoppingCartRepository on every call, so each call gets
 * its own instance.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.priritia.sonkwoandroid.cart.model.ShoppingCartRepository

object ShoppingCartRepositoryProvider : () -> ShoppingCartRepository {
    override fun invoke(): ShoppingCartRepository {
        return ShoppingCartRepository()
    }
}
