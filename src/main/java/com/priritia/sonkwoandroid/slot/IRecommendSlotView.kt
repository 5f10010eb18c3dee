/*
 * Gives slot views a default title height of 24dp and a title size constant through interface
 * getters.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.SIZE_TITLE_DIALOG_TERTIARY

interface IRecommendSlotView {
    val SLOT_TITLE_HEIGHT: Int get() = 24.dp.toInt()

    val SLOT_TITLE_SIZE: Int get() = SIZE_TITLE_DIALOG_TERTIARY

}
