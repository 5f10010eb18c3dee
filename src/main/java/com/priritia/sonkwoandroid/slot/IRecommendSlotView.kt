package com.priritia.sonkwoandroid.slot

import com.obnotro.base.ext.getDp

interface IRecommendSlotView {
    /**
     * A getter, so the dp value is recomputed on every read.
     */
    val SLOT_TITLE_HEIGHT: Int get() = getDp(24).toInt()

    val SLOT_TITLE_SIZE: Int get() = 1001

}
