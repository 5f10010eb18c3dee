package com.priritia.sonkwoandroid.slot

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textView
import com.obnotro.library_common.R as CommonR

/** The dimension resource of a slot title size style (IRecommendSlotView.SLOT_TITLE_SIZE). */
@DimenRes
internal fun Int.toPxSizeRes(): Int = when (this) {
    // Any style not listed falls back to bsc_title_list_item, the same as 104.
    96 -> CommonR.dimen.sp_25
    97 -> CommonR.dimen.sp_28
    98 -> CommonR.dimen.sp_30
    99 -> CommonR.dimen.bsc_title_points_show
    100 -> CommonR.dimen.bsc_title_dialog
    101 -> CommonR.dimen.bsc_title_dialog_secondary
    102 -> CommonR.dimen.bsc_title_primary
    103 -> CommonR.dimen.bsc_title_secondary
    104 -> CommonR.dimen.bsc_title_list_item
    1001 -> CommonR.dimen.bsc_title_dialog_tertiary
    1002 -> CommonR.dimen.bsc_title_plp
    1003 -> CommonR.dimen.bsc_title_dialog_22
    1020 -> CommonR.dimen.bsc_title_primary_L
    else -> CommonR.dimen.bsc_title_list_item
}

/** A bold one-line slot title with the given size and colour resources. */
internal fun View.obnotroHContentTitleTextView(
    layoutParams: ViewGroup.LayoutParams,
    @DimenRes sizeRes: Int,
    @ColorRes color: Int,
): TextView = context.textView(layoutParams, color, null, sizeRes).apply {
    // Adds bold and one line to the shared textView setup. This function takes sizeRes before
    // color, while obnotroContentTextView takes color first, and both are Int, so a swap still
    // compiles.
    textBold()
    textLinesLimit(1)
}

/** A content text view with the given size and colour resources. */
internal fun View.obnotroContentTextView(
    layoutParams: ViewGroup.LayoutParams,
    @ColorRes color: Int,
    @DimenRes sizeRes: Int,
): TextView = context.textView(layoutParams, color, null, sizeRes)
