/*
 * Each invocation constructs a separate, new ShoppingCartRepository instance.
 */
package com.priritia.sonkwoandroid.cart.model

internal object RepositoryFactory : () -> ShoppingCartRepository {
    override fun invoke(): ShoppingCartRepository = ShoppingCartRepository()
}
