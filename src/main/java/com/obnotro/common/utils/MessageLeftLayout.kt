/*
 * Opening the row scrolls the whole view: scrollX becomes menuWidth with left-swipe and -menuWidth
 * otherwise, which brings the menus laid out outside the measured width into view. onMeasure
 * computes menuWidth, which onLayout, both touch handlers and quickOpen all read, so opening does
 * nothing before the first measure. onInterceptTouchEvent decides when a sideways drag is taken
 * away from the children. onTouchEvent then moves the scroll and snaps it open or shut on release.
 */
package com.obnotro.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * Swipe-to-reveal row: the first child is the content and fills the width, the other children are
 * menu buttons laid out beyond its end. Dragging sideways (towards the start when left-swipe is
 * on) slides the row to show the menus; on release it snaps open when dragged past half the menu
 * width, else closed. With iOS mode a tap on the content of an open row closes it.
 */
open class MessageLeftLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var swipeEnable = true
    private var leftSwipe = true
    private var ios = true
    /**
     * Sum of the measured widths of the visible menu children, recomputed on every measure pass.
     */
    private var menuWidth = 0
    /**
     * Where the gesture started; the distance from here is compared with touchSlop to detect a
     * drag.
     */
    private var downX = 0f
    /**
     * X position of the previous event, so each move scrolls by its own delta only.
     */
    private var lastX = 0f
    private var dragging = false
    /**
     * Horizontal distance a finger must travel before the row takes the gesture from its children.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
        // Closing on disable keeps a row from being left open while its touch handling is switched
        // off.
        if (!enable) quickClose()
    }

    fun isSwipeEnable() = swipeEnable

    fun setLeftSwipe(leftSwipe: Boolean) {
        this.leftSwipe = leftSwipe
    }

    fun setIos(ios: Boolean) {
        this.ios = ios
    }

    /**
     * Any nonzero offset counts as open, including a row caught halfway through a drag.
     */
    val isMenuOpen: Boolean
        get() = scrollX != 0

    /** Closes the menus at once. */
    fun quickClose() {
        scrollTo(0, 0)
    }

    /** Opens the menus at once. */
    fun quickOpen() {
        // With left-swipe the menus sit to the right of the content, so the scroll is positive;
        // otherwise they sit at negative x and the scroll is negative.
        scrollTo(if (leftSwipe) menuWidth else -menuWidth, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        var contentWidth = 0
        // Reset first so that repeated measure passes do not add to the previous total.
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Only the first child is measured with the parent's specs; if it is GONE, the content
            // width and height stay 0.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                contentWidth = child.measuredWidth
                height = maxOf(height, child.measuredHeight)
            }
        }
        // Menus are forced to the content's height so every button spans the full row.
        val contentHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams
            // A positive layout width such as 80 gives exactly 80 px. MATCH_PARENT and
            // WRAP_CONTENT are negative constants, so they fall through to UNSPECIFIED and the
            // child takes its own size.
            val ws = if (lp != null && lp.width > 0) MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            child.measure(ws, contentHeightSpec)
            menuWidth += child.measuredWidth
        }
        // The reported width covers only the content plus padding; the menus lie outside the
        // bounds and are reached only by scrolling.
        setMeasuredDimension(resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // With left-swipe the menus continue to the right of the content, past the view's
            // width; otherwise only the content is placed in this loop.
            if (i == 0 || leftSwipe) {
                child.layout(x, paddingTop, x + child.measuredWidth, paddingTop + child.measuredHeight)
                x += child.measuredWidth
            }
        }
        if (!leftSwipe) {
            // Menus are placed right to left, ending at paddingLeft. For example, with paddingLeft
            // 0, widths 60 then 40 land at -60..0 and -100..-60.
            var end = paddingLeft
            for (i in 1 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == View.GONE) continue
                child.layout(end - child.measuredWidth, paddingTop, end, paddingTop + child.measuredHeight)
                end -= child.measuredWidth
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; lastX = ev.x; dragging = false
            }
            // Only horizontal distance is counted, so a mainly vertical move is left to the
            // children and the parent.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                // Stops the parent, such as a scrolling list, from taking the rest of this
                // gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            // Event x is in view coordinates, so with left-swipe the visible content is x below
            // width - menuWidth. For example, with width 400 and menus of 120, a tap at 200 closes
            // the row, while a tap at 300 reaches the menu buttons.
            MotionEvent.ACTION_UP -> if (ios && isMenuOpen && (if (leftSwipe) ev.x < width - menuWidth else ev.x > menuWidth)) {
                // a tap on the content of an open row only closes it
                quickClose()
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // With swiping off, the default View handling decides what happens to the event.
        if (!swipeEnable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; lastX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving left lowers x and raises scrollX. For example, lastX 300, x 280
                // and scrollX 0 give a target of 20.
                val target = (scrollX + (lastX - ev.x)).toInt()
                val min = if (leftSwipe) 0 else -menuWidth
                val max = if (leftSwipe) menuWidth else 0
                // Clamping keeps the scroll between closed and fully open, and never in the
                // direction opposite to the menus.
                scrollTo(target.coerceIn(min, max), 0)
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Integer half of menuWidth decides the snap: with menus of 120, an offset of 61
                // opens the row and 60 closes it.
                if (abs(scrollX) > menuWidth / 2) quickOpen() else quickClose()
                dragging = false
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }
}
