/*
 * Builds the header of the coin details page: a full-width tab background with two clickable tab
 * areas placed over it, one showing the principal amount and one showing the bonus amount. The tab
 * area is placed below the status bar and the header widget. All views are created and constrained
 * once in init. After that, inflate fills in the amount texts, and syncTabSelection flips the
 * background's selected state. registerCallback stores the listener that both tabs forward their
 * clicks to, so clicks that arrive before it is called are ignored.
 */
package com.priritia.sonkwoandroid.coin.details.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.addAll
import com.priritia.R
import com.priritia.sonkwoandroid.coin.details.CoinDetailsBizData
import com.obnotro.library_common.R as CommonR

class CoinDetailsPageHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives tab clicks only. The view does not change its own selection on a click, so the
     * owner must call syncTabSelection to update the background.
     */
    interface Callback {
        fun onCoinDetailsPrincipalTabClicked()
        fun onCoinDetailsBonusTabClicked()
    }

    /**
     * One image spans both tabs, and its selected state is the only tab indicator this class
     * changes.
     */
    private val tabAreaBgView: ImageView

    private val coinPrincipalTabBtn: ViewGroup
    private val coinPrincipalAmountView: TextView

    private val coinBonusTabBtn: ViewGroup
    private val coinBonusAmountView: TextView

    /**
     * Stays null until registerCallback is called. It holds a single listener, so a later
     * registration replaces the earlier one.
     */
    private var outerDelegate: Callback? = null

    init {
        tabAreaBgView = AppCompatImageView(context).apply {
            // Every child gets a generated id because the ConstraintSet below refers to views by
            // id, and a view without one cannot be constrained.
            id = View.generateViewId()
            // The fixed height set here also sizes both tab buttons, because each button is
            // stretched vertically to this view's top and bottom.
            layoutParams = ConstraintParams(true, heightPX = TAB_AREA_HEIGHT)
            scaleType = ImageView.ScaleType.FIT_XY
            // The drawable is built from two images. syncTabSelection switches between them by
            // toggling isSelected on this view.
            setImageDrawable(
                buildImgSelector(
                     imageIdOff = R.drawable.bg_coin_details_tab_left,
                     imageIdOn = R.drawable.bg_coin_details_tab_right
                )
            )
        }

        coinPrincipalTabBtn = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ConstraintParams(true, true)
            gravity = Gravity.CENTER
            // Only forwards the click. It is a no-op while no callback is registered.
            setOnClickListener {
                outerDelegate?.onCoinDetailsPrincipalTabClicked()
            }
        }
        coinPrincipalAmountView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams()
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_secondary))
                setTextColor(resources.getCompatColor(CommonR.color.color_101012))
                textBold()
                textLinesLimit(1)
                // Stays empty until inflate supplies an amount.
                text = ""
            }
        val principalLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams().apply {
                marginStart = 2.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "果币本金"
        }

        coinBonusTabBtn = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ConstraintParams(true, true)
            gravity = Gravity.CENTER
            setOnClickListener {
                outerDelegate?.onCoinDetailsBonusTabClicked()
            }
        }
        coinBonusAmountView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        val bonusLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams().apply {
                marginStart = 2.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "果币赠金"
        }
        // Children are added in order, so inside each horizontal button the amount sits first and
        // the label follows with a 2dp start margin.
        coinPrincipalTabBtn.addAll(coinPrincipalAmountView, principalLabel)
        coinBonusTabBtn.addAll(coinBonusAmountView, bonusLabel)

        // The children must be attached before the ConstraintSet clones this layout, since clone
        // copies constraints only for the children present at that moment.
        addAll(
            tabAreaBgView,
            coinPrincipalTabBtn,
            coinBonusTabBtn
        )

        // The tab area sits below the status bar and the header widget
        val statusBarHeight = ObnotroUIUtil.getStatusBarHeight()
            .takeIf { it > 0 }
            ?: UIHeaderView.DEF_STATUS_BAR_HEIGHT
        // A non-positive status bar height falls back to DEF_STATUS_BAR_HEIGHT. The background's
        // top margin is therefore that height plus WIDGET_HEIGHT rather than WIDGET_HEIGHT alone.
        val topHeightOfContent = statusBarHeight + UIHeaderView.WIDGET_HEIGHT
        ConstraintSet().apply {
            clone(this@CoinDetailsPageHeaderView)
            top_to_top_of_parent(tabAreaBgView, topHeightOfContent)
            fill_horizontal_of_parent(tabAreaBgView)

            fill_vertical_of(coinPrincipalTabBtn, tabAreaBgView, tabAreaBgView)
            start_to_start_of_parent(coinPrincipalTabBtn)
            // The two buttons are linked to each other in both directions, each with a 10dp
            // margin, so the margins on both sides of the link add up to a 20dp gap between them.
            end_to_start_of(coinPrincipalTabBtn, coinBonusTabBtn, 10.dp.toInt())

            fill_vertical_of(coinBonusTabBtn, tabAreaBgView, tabAreaBgView)
            start_to_end_of(coinBonusTabBtn, coinPrincipalTabBtn, 10.dp.toInt())
            end_to_end_of_parent(coinBonusTabBtn)

            // The constraints take effect only when applied here. Changes made to the set after
            // this call would not reach the layout.
            applyTo(this@CoinDetailsPageHeaderView)
        }

    }

    /**
     * A null principal or bonus entry produces empty text, which also clears any amount shown by
     * an earlier call. The method can be called again whenever the data changes.
     */
    fun inflate(bizData: CoinDetailsBizData) {
        coinPrincipalAmountView.text = bizData.coinPrincipal?.displayCoinAmount ?: ""
        coinBonusAmountView.text = bizData.coinBonus?.displayCoinAmount ?: ""
    }

    /**
     * The principal flag is checked first, so passing both flags as true selects principal.
     * Passing both as false, which is the default, leaves the current state unchanged, for example
     * after a call made with bonusSelected = true.
     */
    fun syncTabSelection(
        principalSelected: Boolean = false,
        bonusSelected: Boolean = false,
    ) {
        when {
            principalSelected -> {
                tabAreaBgView.isSelected = true
            }
            bonusSelected -> {
                tabAreaBgView.isSelected = false
            }
        }
    }

    /**
     * Clicks are forwarded only after this call, and only to the most recently registered
     * callback.
     */
    fun registerCallback(callback: Callback) {
        this.outerDelegate = callback
    }

    companion object {
        /**
         * The 65dp height is converted to pixels once, when the companion object is initialized,
         * and the result is reused by every instance.
         */
        private val TAB_AREA_HEIGHT = 65.dp.toInt()
    }
}
