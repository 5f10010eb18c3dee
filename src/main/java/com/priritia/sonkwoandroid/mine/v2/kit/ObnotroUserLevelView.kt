/*
 * Draws a level badge: a rounded, coloured text label showing a prefix plus a level, with an
 * optional icon pinned to the top-start corner over it. Both child views are built in their field
 * initializers and then added and constrained in init. After that, only display changes them: it
 * sets the label text and, when the icon's visibility flips, switches the label's start margin and
 * padding so the text clears the icon.
 */
package com.priritia.sonkwoandroid.mine.v2.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

class ObnotroUserLevelView(context: Context): ConstraintLayout(context) {

    /**
     * The icon is fixed at 20 x 17.5 dp and stretched with FIT_XY, so the drawable's aspect ratio
     * is not kept. display compares against isVisible, so the state this hide call leaves decides
     * whether the first display call relayouts.
     */
    private val levelIconView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 17.5f.dp.toInt())
        scaleType = ImageView.ScaleType.FIT_XY
        setImageDrawable(resources.getCompatDrawable(R.drawable.ic_obnotro_user_level_diamond))
        ObnotroUIUtil.hide(this)
    }
    private val levelValueView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(heightPX = 14.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        val normalColor = resources.getCompatColor(R.color.bsc_color_white)
        val lvTextSize = resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L)
        textSizePx(lvTextSize)
        setTextColor(normalColor)
        text = ""
        textBold()
        gravity = Gravity.CENTER

        // This 3 dp padding is the no-icon default, and display reapplies the same call when the
        // icon is turned off.
        updatePaddings(3.dp.toInt())

        val bgColor = R.color.color_ED7C48
        background = buildShapeRect(bgColor, cornersRadiusPx = 3.dp)
    }

    init {
        // The label is added before the icon, so the icon draws on top where they overlap. The
        // views are added before clone so that the cloned set covers them.
        addAll(levelValueView, levelIconView)
        val set = ConstraintSet()
        set.clone(this)

        // The icon is pinned top-start and the label bottom-start, so when both are shown the icon
        // sits over the label's start end.
        set.top_to_top_of_parent(levelIconView)
        set.start_to_start_of_parent(levelIconView)

        set.bottom_to_bottom_of_parent(levelValueView)
        set.start_to_start_of_parent(levelValueView)

        set.applyTo(this)
    }

    fun display(
        levelStr: String? = null,
        levelInt: Int = -1,
        prefixStr: String = "Lv",
        withIcon: Boolean = false
    ) {
        // A non-empty levelStr wins; otherwise levelInt is used if it is at least 0. For example,
        // ("7", 5) gives "Lv7" and (null, 5) gives "Lv5". With neither, the method returns before
        // touching the text or the icon, so withIcon is ignored as well.
        val lvText =
            if (!levelStr.isNullOrEmpty())
                "$prefixStr$levelStr"
            else if (levelInt > -1)
                "$prefixStr$levelInt"
            else
                return
        levelValueView.text = lvText
        // Only relayout when the icon visibility actually changes
        val isShowLevelIconView = levelIconView.isVisible
        if (isShowLevelIconView != withIcon) {
            levelIconView.visibility = if (withIcon) View.VISIBLE else View.GONE
            if (withIcon) {
                // With the icon shown the label gets extra left margin and left padding, e.g.
                // 13.5 dp, leaving room for the overlapping icon.
                levelValueView.updateMargins(start = 8.6f.dp.toInt())
                levelValueView.updatePaddings(start = 13.5f.dp.toInt())
            } else {
                levelValueView.updateMargins(start = 0)
                // Restores the 3 dp padding set at construction, undoing the 13.5 dp start
                // padding.
                levelValueView.updatePaddings(3.dp.toInt())
            }
        }
    }
}
