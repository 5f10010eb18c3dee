/*
 * Lazily creates one shared RecommendSlotRepository on first access and reuses it afterwards.
 */
package com.priritia.sonkwoandroid.community.v2

import com.priritia.sonkwoandroid.slot.RecommendSlotRepository

internal val recomSlotRepository by lazy {
    RecommendSlotRepository()
}
