/*
 * Factory lambda that returns a new RecommendSlotRepository instance each time it is invoked.
 */
package com.priritia.sonkwoandroid.sign

import com.priritia.sonkwoandroid.slot.RecommendSlotRepository

val RecommendSlotRepositoryFactory = {
    RecommendSlotRepository()
}
