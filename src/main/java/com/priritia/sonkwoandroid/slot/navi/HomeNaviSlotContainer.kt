/*
 * Lays out the navigation slot's items in one of two containers stacked in a FrameLayout. inflate
 * counts the items and picks a mode. Up to SCROLLABLE_THRESHOLD items go into a fixed row where
 * they share the width equally. More items go into a horizontal scroller, where each item is sized
 * so that four and a half fit across the slot. Setting scrollableMode shows one container and
 * hides the other. Each HomeNaviSlotItemView gets the caller's Callback for click handling.
 */
package com.priritia.sonkwoandroid.slot.navi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.appScreenWidthPx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.sonkwoandroid.kit.NestedHSViewWrapper

import kotlin.math.max

class HomeNaviSlotContainer : FrameLayout {
    companion object {
        val CONTAINER_HEIGHT: Int = 60.dp.toInt()

        /**
         * This is a strict limit. For example, 4 items stay in the fixed row and 5 switch to the
         * scroller.
         */
        const val SCROLLABLE_THRESHOLD = 4

    }
    /**
     * This is only an alias, so one listener can be passed straight through to every item view.
     */
    interface Callback: HomeNaviSlotItemView.Callback

    private val fixedShowContainer: ViewGroup
    private val nestedScrollerWrapper: NestedHSViewWrapper
    private val scrollerView: ViewGroup
    private val scrollableShowContainer: ViewGroup

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
        super(context, attrs, defStyleAttr) {
        this.updatePaddings(null, null, null, 15.dp.toInt(), null, null)

        fixedShowContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameParams(true, false, 0, CONTAINER_HEIGHT)
            // This container starts hidden, and so does the wrapper below. Neither shows until the
            // first inflate assigns scrollableMode.
            ObnotroUIUtil.hide(this)
        }

        nestedScrollerWrapper = NestedHSViewWrapper(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, false, 0, CONTAINER_HEIGHT)
            alwaysIntercept = true
            ObnotroUIUtil.hide(this)
        }

        scrollerView = HorizontalScrollView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, true)
            isHorizontalScrollBarEnabled = false
        }

        scrollableShowContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = viewGroupParams(false, true)
        }

        // The nesting is row inside HorizontalScrollView inside NestedHSViewWrapper. Only the
        // wrapper is a direct child of this layout.
        scrollerView.addView(scrollableShowContainer)
        nestedScrollerWrapper.addView(scrollerView)

        this.addAll(
            fixedShowContainer,
            nestedScrollerWrapper
        )
    }

    private fun getCouldScrollable(data: HomeNaviRecomSlotUIData): Boolean
        = data.itemSize > SCROLLABLE_THRESHOLD

    /**
     * The initializer does not run the setter, so both containers stay hidden until inflate sets a
     * mode. After that, exactly one of them is visible.
     */
    private var scrollableMode = false
        set(value) {
            field = value
            fixedShowContainer.visibility = if (!value) View.VISIBLE else View.GONE
            nestedScrollerWrapper.visibility = if (!value) View.GONE else View.VISIBLE
        }

    /**
     * This is the screen width minus 15dp on each side, floored at 0. For example, a 1080px screen
     * at density 3 gives 1080 − 90 = 990px.
     */
    private fun getSlotAreaWidth(): Int = max(appScreenWidthPx - 15.dp.toInt() * 2, 0)

    /**
     * Every call rebuilds the chosen container from scratch. Views left in the other container are
     * not cleared, only hidden.
     */
    fun inflate(slotData: HomeNaviRecomSlotUIData, callback: Callback) {

        if (getCouldScrollable(slotData))
            inflateByScrollableShow(slotData.itemList, callback)
        else
            inflateByFixedShow(slotData.itemList, callback)

    }

    private fun inflateByFixedShow(itemList: List<HomeNaviRecomSlotUIData.ItemData>, callback: Callback) {
        scrollableMode = false
        // Clearing first stops a second inflate from appending duplicate item views.
        fixedShowContainer.removeAllViews()
        itemList.forEach {
            fixedShowContainer.addView(
                HomeNaviSlotItemView(context).apply { inflate(it, callback) },
                LinearParams(false, true, 0, 0, 1.0f)
            )
        }
    }

    private fun inflateByScrollableShow(itemList: List<HomeNaviRecomSlotUIData.ItemData>, callback: Callback) {
        scrollableMode = true
        scrollableShowContainer.removeAllViews()

        val slotAreaWidth = getSlotAreaWidth()
        // 4.5 items fit in the visible width
        val itemWidth = if (slotAreaWidth > 0) slotAreaWidth / 4.5f else 75.dp
        itemList.forEach {
            scrollableShowContainer.addView(
                HomeNaviSlotItemView(context).apply { inflate(it, callback) },
                LinearParams(false, true, itemWidth.toInt())
            )
        }
    }

}
