/*
 * Shows a single homepage pager tab as either a centered title text or a centered icon image.
 * inflate stores the tab data, and each change of the selected state re-renders the tab through
 * displayTab. When both icons are present, displayTab hides the text and loads the selected or
 * unselected icon URL. Otherwise it hides the icon wrapper and shows the tab title. Both children
 * are stacked and centered in this frame, and only one of them is visible at a time.
 */
package com.priritia.sonkwoandroid.home.tab

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.updateSize
import com.obnotro.library_common.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HomepageTabTitleView(context: Context): FrameLayout(context), IPagerTitleView {

    companion object{
        /**
         * The icon box has a fixed height of 30dp in pixels. Its width is this height times a
         * width/height rate.
         */
        private val ICON_IMG_HEIGHT = 30.dp.toInt()
        /**
         * This is the wrapper's starting width before tab data arrives, using the default rate.
         */
        private val ICON_IMG_DEF_WIDTH = (ICON_IMG_HEIGHT * HomepageTabUIData.ICON_WID_HEI_DEF_RATE).toInt()
    }

    /**
     * This stays null until inflate runs. The two getters below then yield an empty title and no
     * icon.
     */
    private var tabData: HomepageTabUIData? = null

    private val iconViewWrapper: FrameLayout
    private val iconView: ImageView
    private val titleView: TextView

    private fun getTabTitle(): String = this.tabData?.tabTitle ?: ""
    private fun getTabIcon(): Pair<String, String>? = this.tabData?.getTabIcon()

    init {
        // Only the start side gets padding, so neighbouring tabs are spaced on one side.
        updatePaddings(start = 15.dp.toInt())

        iconViewWrapper = FrameLayout(context).apply {
            this.id = FrameLayout.generateViewId()
            layoutParams = FrameParams(
                widthPX = ICON_IMG_DEF_WIDTH,
                heightPX = 30.dp.toInt(),
                layoutGravity = Gravity.CENTER
            )
        }

        iconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            // iconView sits inside iconViewWrapper, so its layout params come from RelativeParams
            // rather than FrameParams.
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The view starts with no image until displayTab loads one.
            setImageDrawable(null)
        }

        titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(layoutGravity = Gravity.CENTER)
            includeFontPadding = false

            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))

            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()

            textLinesLimit(1)

            text = ""

            setTextColor(buildColorSelector(
                colorOff = resources.getCompatColor(com.priritia.R.color.color_101012),
                colorOn = resources.getCompatColor(com.priritia.R.color.color_999999),
            ))

        }

        // The image view is nested in a wrapper, so the wrapper alone controls the icon box's size
        // and visibility.
        iconViewWrapper.addView(iconView)

        addView(titleView)
        addView(iconViewWrapper)
    }

    /**
     * This can be called again with new data, and the tab re-renders immediately.
     */
    fun inflate(tabData: HomepageTabUIData) {
        this.tabData = tabData
        this.displayTab()
    }

    override fun setSelected(selected: Boolean) {
        // Returning early when the state is unchanged keeps repeated select or deselect callbacks
        // from reloading the icon.
        if (selected == this.isSelected)return

        super.setSelected(selected)
        this.displayTab()
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setSelected(true)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setSelected(false)
    }

    /**
     * These methods are left empty, so the tab switches looks only when it becomes selected or
     * deselected, not partway through a swipe.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    private fun displayTab() {
        // The current state is read once and used to pick the icon URL below.
        val isSelected = isSelected
        // The pair comes from getTabIcon in (on, off) order, so the first value is shown when the
        // tab is selected.
        getTabIcon()?.let {(selTabIcon, defTabIcon) ->
            ObnotroUIUtil.hide(titleView)
            ObnotroUIUtil.visible(iconViewWrapper)

            tabData?.let {
                // For example, a 90px height with a rate of 12 is clamped to 10, giving an
                // iconWidth of 900px.
                val iconWidth = (ICON_IMG_HEIGHT * it.tabIconDisplayWidHeiRate).toInt()
                // The check uses the layout-params width when present, otherwise the measured
                // width, so the wrapper is only resized when the width actually differs.
                if ((iconViewWrapper.layoutParams?.width ?: iconViewWrapper.width) != iconWidth){
                    iconViewWrapper.updateSize(width = iconWidth)
                }
            }

            // The same loading drawable is shown both while the image loads and when loading
            // fails.
            iconView.displayImage(
                url = if(isSelected) selTabIcon else defTabIcon,
                onLoading = com.priritia.R.drawable.ic_loading_homepage_tab,
                onFailed = com.priritia.R.drawable.ic_loading_homepage_tab)
        } ?: run { //模仿Either的风格来看，这个代表Right分支
            // This branch is taken when either icon URL is null or blank.
            ObnotroUIUtil.hide(iconViewWrapper)
            ObnotroUIUtil.visible(titleView)
            titleView.text = getTabTitle()
        }

    }

}
