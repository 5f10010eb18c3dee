/*
 * A horizontal toolbar with a MagicIndicator tab strip on the left that fills the width up to a
 * filter text button pinned at the right edge. inflateTabArea stores the caller's Callback and
 * installs a CommonNavigator that builds one title view per tab. Both tab clicks and filter-button
 * clicks go through that stored callback. The host must forward its pager scroll events through
 * the onPage methods to keep the indicator in step. hasSelectedFilters reads and writes the
 * button's selected state, which drives its color and icon selectors.
 */
package com.priritia.sonkwoandroid.coin.details.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.coin.data.CoinDetailsListTabKindEnum

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CoinDetailsTypedPageToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by inflateTabArea and null until then, so filter-button clicks before that call do
     * nothing.
     */
    private var outerDelegate: Callback? = null

    private val subTabArea: MagicIndicator
    private val filterBtn: TextView

    init {
        subTabArea = MagicIndicator(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
        }
        filterBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchHeight = true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_plp))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "按日期筛选"
            updatePaddings(
                start = 8.dp.toInt(),
                end = 15.dp.toInt(),
            )
            // Puts the two colors in a selector; together with the icon selector below, the
            // button's look follows isSelected, which hasSelectedFilters sets.
            setTextColor(
                buildColorSelector(
                    resources.getCompatColor(com.priritia.R.color.color_ED7C48),
                    resources.getCompatColor(com.priritia.R.color.color_101012),
                    false,
                )
            )
            setDrawableStart(
                buildImgSelector(
                    imageIdOn = com.priritia.R.drawable.ic_mall_select_filters_on,
                    imageIdOff = com.priritia.R.drawable.ic_mall_select_filters,
                    onWithPress = false,
                )
            )
            // Starts unselected, so the button shows its off color and icon until
            // hasSelectedFilters is set to true.
            isSelected = false
            setOnClickListener {
                outerDelegate?.onCoinDetailsTypedPageFilterBtnClicked()
            }
        }

        addAll(subTabArea, filterBtn)

        // clone copies the layout params of the children already added, so it must run after
        // addAll; applyTo then writes the combined constraints back.
        ConstraintSet().apply {
            clone(this@CoinDetailsTypedPageToolBar)

            end_to_end_of_parent(filterBtn)
            fill_vertical_of_parent(filterBtn)

            start_to_start_of_parent(subTabArea)
            // Ties the tab area's end to the button's start, so the tabs take whatever width is
            // left of the button.
            end_to_start_of(subTabArea, filterBtn)
            fill_vertical_of_parent(subTabArea)

        }.applyTo(this)
    }

    interface Callback {
        fun onCoinDetailsTypedPageFilterBtnClicked()
        fun onCoinDetailsTypedPageTabClicked(index: Int)
    }

    /**
     * Each call replaces the stored callback and installs a fresh navigator, so the titles are
     * rebuilt from the new tabList.
     */
    fun inflateTabArea(tabList: List<CoinDetailsListTabKindEnum>, callback: Callback) {
        outerDelegate = callback
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // getOrNull gives an empty title instead of throwing if index falls outside
                // tabList.
                val displayName = tabList.getOrNull(index)?.displayName ?: ""
                return context.buildSecondaryIndicatorTitle(textStr = displayName) {
                    setOnClickListener {
                        // Reports the position in tabList; the strip's highlight moves only when
                        // the host calls onPageSelected or onPageScrolled.
                        outerDelegate?.onCoinDetailsTypedPageTabClicked(index)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator =
                context.buildFixedIndicatorLine()
        }
        subTabArea.navigator = navigator
    }

    var hasSelectedFilters: Boolean
        get() {
            return filterBtn.isSelected
        }
        set(value) {
            filterBtn.isSelected = value
        }

    /**
     * Forwarded unchanged, so the values must come straight from the pager's own page-change
     * listener.
     */
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        subTabArea.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageSelected(position: Int) {
        subTabArea.onPageSelected(position)
    }

    fun onPageScrollStateChanged(state: Int) {
        subTabArea.onPageScrollStateChanged(state)
    }

}
