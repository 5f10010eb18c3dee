/*
 * A ranking tab that stacks two single-line copies of the same tab name, a white one with wing
 * drawables at each side on top of a half-transparent one, and cross-fades between them when its
 * selected state changes. inflate stores the data and sets both labels, and isSelf compares that
 * stored data with another item so callers can find the tab for a given ranking. The white title
 * starts fully transparent, so a new tab shows only the dimmed title until it is selected.
 */
package com.priritia.sonkwoandroid.home.recom.slot.ranking

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary
import com.priritia.R
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData

class RankingRecomSlotTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val titleOn: TextView
    private val titleOff: TextView

    var rankingData: RankingUIData? = null

    init {
        val onParams = FrameParams() as ViewGroup.MarginLayoutParams?
        titleOn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = onParams ?: viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = ""
            setDrawable(
                    start = resources.getCompatDrawable(R.drawable.ic_raking_tab_wing_start),
                    end = resources.getCompatDrawable(R.drawable.ic_raking_tab_wing_end),
                    padding = 4.dp.toInt(),
            )
            // Hidden at first, so titleOn only appears once a fade-in runs.
            alpha = 0f
        }

        val offParams = FrameParams() as ViewGroup.MarginLayoutParams?
        titleOff = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = offParams ?: viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white_half_trans))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        // titleOn is added last, so it draws above titleOff while the two fade.
        addView(titleOff)
        addView(titleOn)
    }

    /**
     * These initializers run after the init block, which must assign titleOn and titleOff first.
     * Each animator has a fixed start value, so an interrupted fade restarts from it: a fade-in
     * begun at alpha 0.5 jumps to 0 and then rises to 1.
     */
    private val titleOnFadeInAnim = ObjectAnimator.ofFloat(titleOn, "alpha", 0f, 1f).apply { duration = FADE_DURATION }
    private val titleOnFadeOutAnim = ObjectAnimator.ofFloat(titleOn, "alpha", 1f, 0f).apply { duration = FADE_DURATION }
    private val titleOffFadeInAnim = ObjectAnimator.ofFloat(titleOff, "alpha", 0f, 1f).apply { duration = FADE_DURATION }
    private val titleOffFadeOutAnim = ObjectAnimator.ofFloat(titleOff, "alpha", 1f, 0f).apply { duration = FADE_DURATION }

    // Cross-fade between the highlighted and the dimmed title
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Both fades start together and run for FADE_DURATION. Their combined alpha passes through
        // 1 at 0 ms and 300 ms and through 0.5 + 0.5 midway.
        if (selected) {
            titleOnFadeInAnim.start()
            titleOffFadeOutAnim.start()
        } else {
            titleOnFadeOutAnim.start()
            titleOffFadeInAnim.start()
        }
    }

    /**
     * This can be called again to rebind the tab. It changes only the text and leaves the alpha of
     * both labels as it is.
     */
    fun inflate(data: RankingUIData) {
        rankingData = data
        titleOff.text = data.tabName
        titleOn.text = data.tabName
    }

    /**
     * This uses RankingUIData equality. It is false before any inflate call, because the stored
     * data is still null and the target cannot be null.
     */
    fun isSelf(target: RankingUIData) = rankingData == target



    companion object {
        /**
         * Length of every fade, in milliseconds.
         */
        private const val FADE_DURATION = 300L
    }


}
