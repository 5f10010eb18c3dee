package com.priritia.sonkwoandroid.slot

import com.obnotro.base.ext.dp

interface IRecommendSlotView {
    /**
     * A getter, so the dp value is recomputed on every read.
     */
    val SLOT_TITLE_HEIGHT: Int get() = 24.dp.toInt()

    val SLOT_TITLE_SIZE: Int get() = 1001

}
