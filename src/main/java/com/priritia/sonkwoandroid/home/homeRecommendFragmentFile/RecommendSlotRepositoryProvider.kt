/*
 * A lambda that builds a new RecommendSlotRepository on every call, with nothing cached.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.priritia.sonkwoandroid.slot.RecommendSlotRepository

internal val RecommendSlotRepositoryProvider = {
    RecommendSlotRepository()
}
