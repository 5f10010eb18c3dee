/*
 * Factory lambda: each call constructs a new ShoppingCartRepository instance.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.priritia.sonkwoandroid.cart.model.ShoppingCartRepository

internal val ShoppingCartRepositoryProvider = { ShoppingCartRepository() }
