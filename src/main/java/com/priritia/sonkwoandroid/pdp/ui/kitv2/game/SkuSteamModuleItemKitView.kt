package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.pdp.ui.beanv2.SkuSteamInfoUIData

/**
 * One cell of the Steam data grid: the value, the kind of data below it, and the rank or the
 * review rate text when the entry has one.
 */
class SkuSteamModuleItemKitView(context: Context) : LinearLayout(context) {

    private val valueView: TextView = AppCompatTextView(context).apply {
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
    }

    private val titleView: TextView = AppCompatTextView(context).apply {
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.color_8E8E98))
        textLinesLimit(1)
    }

    private val extraView: TextView = AppCompatTextView(context).apply {
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        textLinesLimit(1)
    }

    /**
     * Added top to bottom in this order: the value, the data kind, then the rank or rate line.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(valueView)
        addView(titleView)
        addView(extraView)
    }

    fun inflate(data: SkuSteamInfoUIData) {
        // Each of the three texts is limited to one line, so a long value is cut rather than
        // growing the cell.
        valueView.text = data.data
        titleView.text = data.dataType.description
        // The review rate entry shows its level text; the online and play time entries their rank.
        val extra = data.reviewRate.ifEmpty { data.rank }
        extraView.text = extra
        // Hidden when there is neither a review rate nor a rank, and shown again otherwise. A
        // reused cell therefore never keeps the extra line's state from an earlier entry.
        if (extra.isEmpty()) ObnotroUIUtil.hide(extraView) else ObnotroUIUtil.visible(extraView)
    }
}
