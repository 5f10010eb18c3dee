package com.priritia.sonkwoandroid.slot

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx

/** Text weight of the slot views' single-line texts. */
enum class ObnotroTextViewStyleEnum {
    /**
     * NORMAL leaves the default weight; only BOLD changes it.
     */
    NORMAL,
    BOLD
}

/**
 * A text view of this slot view's context with a generated id, the given line limit, colour and
 * size resources, weight and layout params; font padding off, long text ends in an ellipsis.
 */
internal fun View.obnotroSimpleTextView(
    maxLines: Int,
    @ColorRes color: Int,
    @DimenRes sizeRes: Int,
    styleType: ObnotroTextViewStyleEnum,
    layoutParams: ViewGroup.LayoutParams
): TextView = AppCompatTextView(context).also {
    // Every call gets a new id from generateViewId, unique within the process.
    it.id = View.generateViewId()
    it.layoutParams = layoutParams
    it.includeFontPadding = false
    it.maxLines = maxLines
    // Text beyond maxLines is cut with an ellipsis at the end.
    it.ellipsize = android.text.TextUtils.TruncateAt.END
    it.setTextColor(resources.getCompatColor(color))
    it.textSizePx(resources.getDimensionPixelSize(sizeRes))
    // NORMAL applies nothing, so the view keeps its default typeface.
    if (styleType == ObnotroTextViewStyleEnum.BOLD) it.textBold()
}
