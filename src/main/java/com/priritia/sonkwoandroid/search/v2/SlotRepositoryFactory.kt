/*
 * Creates a new RecommendSlotRepository on each invoke, so it can serve as a repository supplier
 * function.
 */
package com.priritia.sonkwoandroid.search.v2

import com.priritia.sonkwoandroid.slot.RecommendSlotRepository

object SlotRepositoryFactory : () -> RecommendSlotRepository {

    override fun invoke(): RecommendSlotRepository {
        return RecommendSlotRepository()
    }

}
