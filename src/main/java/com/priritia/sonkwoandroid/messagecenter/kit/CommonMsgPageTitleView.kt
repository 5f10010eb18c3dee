/*
 * Builds a pager tab title for one message section, with a small red badge pinned to the title's
 * top-end corner, for use as an IPagerTitleView in a common navigator. inflate must run first: it
 * rebuilds both children and lays them out with a ConstraintSet, and until then the badge update
 * and the selection callbacks do nothing. Selection changes are passed on to the inner title view,
 * and scroll enter/leave progress is ignored. The badge text is set once, and later calls take
 * effect only when forced.
 */
package com.priritia.sonkwoandroid.messagecenter.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildPrimaryIndicatorTitle
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.messagecenter.bean.MessageSectionEnum
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

internal class CommonMsgPageTitleView(context: Context): ConstraintLayout(context), IPagerTitleView {

    /**
     * Created in inflate only after the title cast succeeds, so it stays uninitialized if the
     * title builder returns something that is not a TextView.
     */
    private lateinit var bubbleTipView: TextView

    private lateinit var rawTitleView: TextView

    /**
     * Set by the first updateBubbleTip call that gets past the init check; inflate does not clear
     * it, so after that only calls with overUpdate = true change the badge.
     */
    private var updatedMark: Boolean = false

    fun inflate(msgSection: MessageSectionEnum, defSelected: Boolean = false) {
        // Clearing first lets inflate run again on the same view without stacking duplicate
        // children.
        removeAllViews()
        // If the built title is not a TextView, inflate returns here with an empty layout and no
        // badge.
        rawTitleView = context.buildPrimaryIndicatorTitle(
            textStr = msgSection.title,
            sizeId = R.dimen.bsc_title_dialog_tertiary,
            paddingHorizontalPx = 0
        ) as? TextView ?: return
        // Puts the title into its selected look at once, before the navigator reports any
        // selection.
        if (defSelected) {
            (rawTitleView as? SimplePagerTitleView)?.onSelected(0, 0)
        }
        // The badge is 15dp tall and at least 15dp wide, and the 90dp corner radius fully rounds
        // its ends.
        val tipParams = ConstraintParams(
            heightPX = 15.dp.toInt()
        ).apply {
            matchConstraintMinWidth = 15.dp.toInt()
        }
        bubbleTipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = tipParams
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            gravity = Gravity.CENTER
            updatePaddings(4.dp.toInt())
            background = buildShapeRect(
                solidColorId = R.color.color_E75459,
                cornersRadiusPx = 90.dp
            )
            // Starts hidden; only updateBubbleTip makes it visible.
            ObnotroUIUtil.hide(this)
        }

        addAll(rawTitleView, bubbleTipView)
        val set = ConstraintSet()
        set.clone(this)
        set.center_parent(rawTitleView)
        // The -5dp and -1dp offsets shift the badge up and back over the title's top-end corner,
        // so the two overlap.
        set.top_to_top_of(bubbleTipView, rawTitleView, -5.dp.toInt())
        set.start_to_end_of(bubbleTipView, rawTitleView, -1.dp.toInt())
        set.applyTo(this)
    }

    /**
     * Example: a first call with "3" shows 3, and a later call with "5" is ignored; ("5", true)
     * then shows 5, and (null, true) or ("  ", true) empties and hides it. Calls made before
     * inflate return without setting the flag.
     */
    fun updateBubbleTip(tipStr: String?, overUpdate: Boolean = false) {
        if (!::bubbleTipView.isInitialized)
            return
        if (updatedMark && !overUpdate)
            return
        updatedMark = true
        bubbleTipView.text = tipStr ?: ""
        bubbleTipView.visibility = if (tipStr.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Forwards only when the inner title implements IPagerTitleView, which lets it switch its own
     * selected styling.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        if (::rawTitleView.isInitialized) {
            (rawTitleView as? IPagerTitleView)?.onSelected(index, totalCount)
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        if (::rawTitleView.isInitialized) {
            (rawTitleView as? IPagerTitleView)?.onDeselected(index, totalCount)
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        //do nothing
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        //do nothing
    }
}
