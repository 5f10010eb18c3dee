/*
 * Renders a ranking-list product item on top of the base item view and adds one line under the
 * price that shows either a hot value or a user count. display stores the callback as a
 * RankingSkuListUICallback when it is one. tryBuildPriceBottomExtArea then reads that delegate's
 * flags to pick which metric to show. Both text views sit in one FrameLayout built once in init
 * and returned whenever a metric is picked, so each bind changes only their visibility and text.
 */
package com.priritia.sonkwoandroid.home.ranking.v2.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryFormattedNumbers
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.home.ranking.v2.RankingSkuListUICallback
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class RankingPLPItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SimplePLPItemView(context, attrs, defStyleAttr) {

    /**
     * Reassigned on every display, so a recycled view follows the current callback. It stays null
     * when the callback is not a RankingSkuListUICallback, and tryBuildPriceBottomExtArea then
     * returns null.
     */
    private var outerDelegate: RankingSkuListUICallback? = null

    private val priceBottomExtLayout: ViewGroup

    /**
     * The second apply replaces the START gravity from the first with CENTER and adds the icon
     * with 1dp padding. The view starts INVISIBLE until data is bound.
     */
    private val hotValueView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        this.layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_9E9E9E))
        text = ""
    }.apply {
        gravity = Gravity.CENTER
        setDrawableStart(resources.getCompatDrawable(R.drawable.ic_ranking_hot), 1.dp.toInt())
        this.visibility = View.INVISIBLE
    }

    private val userCountView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        this.layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_9E9E9E))
        text = ""
    }.apply {
        gravity = Gravity.CENTER
        setDrawableStart(resources.getCompatDrawable(R.drawable.ic_ranking_online_user), 2.dp.toInt())
        this.visibility = View.INVISIBLE
    }

    /**
     * Both metric views overlap in the same FrameLayout, and each bind sets the unused one to GONE
     * so only one can show.
     */
    init {
        priceBottomExtLayout = FrameLayout(context).apply {
            id = View.generateViewId()
            this.layoutParams = viewGroupParams()
            addView(hotValueView)
            addView(userCountView)
        }
    }

    override fun display(data: PLPItemUIData, callback: PLPCallback) {
        // The delegate must be known before the base class builds the ext areas.
        this.outerDelegate = callback as? RankingSkuListUICallback
        super.display(data, callback)
    }

    override fun tryBuildPriceBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams,
    ): View? {
        lp.gravity = Gravity.START

        // Hot value takes priority when both flags are true. In each branch the other view is set
        // to GONE. A null or blank value makes the chosen view INVISIBLE rather than GONE, so it
        // still takes its space. For example, with shouldShowHotValue true and hotValue "  ", the
        // layout is returned with an invisible hot value view.
        return when {
            outerDelegate?.shouldShowHotValue == true -> {
                userCountView.visibility = View.GONE
                data.hotValue?.takeIf { it.isNotBlank() }?.let { hotValue ->
                    hotValueView.visibility = View.VISIBLE
                    hotValueView.text = hotValue.tryFormattedNumbers()
                } ?: kotlin.run {
                    hotValueView.visibility = View.INVISIBLE
                }
                priceBottomExtLayout
            }

            outerDelegate?.shouldShowUserCount == true -> {
                hotValueView.visibility = View.GONE
                data.userCount?.takeIf { it.isNotBlank() }?.let { userCount ->
                    userCountView.visibility = View.VISIBLE
                    userCountView.text = userCount.tryFormattedNumbers()
                } ?: kotlin.run {
                    userCountView.visibility = View.INVISIBLE
                }
                priceBottomExtLayout
            }

            else -> {
                // No delegate, or neither flag is set, so no area under the price is supplied.
                null
            }
        }
    }

}
