/*
 * Creates a fresh CoinRepository on each call, with no arguments.
 */
package com.priritia.sonkwoandroid.coin

internal object CoinViewModelRepositoryInitializer : () -> CoinRepository {
    override fun invoke(): CoinRepository = CoinRepository()
}
