/*
 * Constructs a new RecommendSlotRepository through its no-argument constructor each time it is
 * invoked.
 */
package com.priritia.sonkwoandroid.coin

import com.priritia.sonkwoandroid.slot.RecommendSlotRepository

internal object CoinViewModelRecomSlotRepositoryInitializer : () -> RecommendSlotRepository {
    override fun invoke(): RecommendSlotRepository = RecommendSlotRepository()
}
