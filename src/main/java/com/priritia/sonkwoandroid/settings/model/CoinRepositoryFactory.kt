/*
 * Creates a new CoinRepository on each call, as a no-argument function object.
 */
package com.priritia.sonkwoandroid.settings.model

import com.priritia.sonkwoandroid.coin.CoinRepository

internal object CoinRepositoryFactory : () -> CoinRepository {
    override fun invoke(): CoinRepository = CoinRepository()
}
