/*
 * Wraps a RecyclerView and steers whether its parent may intercept horizontal drags, letting the
 * list keep swipes it can still scroll. The target comes from the first child after inflation or
 * from setManually. Nothing is steered when that list lacks a layout manager or adapter, or has at
 * most one item. ACTION_DOWN blocks the parent if the list can scroll either way or
 * alwaysIntercepted is set. Each ACTION_MOVE re-decides from the horizontal distance since the
 * down point.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp

open class NestedRecyclerViewWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Stands in for the can-scroll checks on MOVE, but the horizontal distance must still pass the
     * threshold in that direction.
     */
    var alwaysIntercepted = false

    private var startX = 0
    private var startY = 0
    private var dX = 0
    private var dY = 0

    @Suppress("MemberVisibilityCanBePrivate")
    var isDragging = false

    private var rawRecyclerView: RecyclerView? = null

    /**
     * An adapter with zero or one item yields false, as does a missing list, layout manager or
     * adapter.
     */
    private val couldInterceptEvent: Boolean
        get() {
            return when (true) {
                (rawRecyclerView == null) -> false
                (rawRecyclerView?.layoutManager == null) -> false
                (rawRecyclerView?.adapter == null) -> false
                (rawRecyclerView?.adapter?.let {
                    (it.itemCount <= 1)
                } == true) -> false
                else -> true
            }
        }
    private var requestSelfIntercept = false

    private val moveThresholdBig by lazy {
        try {
            ViewConfiguration.get(context).scaledTouchSlop
        } catch (ex: java.lang.Exception) {
            8.dp.toInt()
        }
    }
    var adaptNestedPullRefresh = true


    /**
     * Threshold used while adaptNestedPullRefresh is true, which is the default here, in place of
     * the touch slop.
     */
    private val moveThreshold_3 by lazy { 3.dp.toInt() }
    private var moveThreshold = 0


    private fun getCouldScrollToLeft(recyclerView: RecyclerView?): Boolean {
        try {
            if (recyclerView == null) return false
            return recyclerView.canScrollHorizontally(-1)
        } catch (ex: Exception) {
            return false
        }
    }

    private fun getCouldScrollToRight(recyclerView: RecyclerView?): Boolean {
        try {
            if (recyclerView == null) return false
            return recyclerView.canScrollHorizontally(1)
        } catch (ex: Exception) {
            return false
        }
    }

    private fun setRequestSelfIntercept(value: Boolean) {
        try {
            this.parent?.requestDisallowInterceptTouchEvent(value)
        } catch (ex: Exception) {
            return
        }
    }


    /**
     * If this runs before onFinishInflate, the inflated first child replaces it, even with null
     * when that child is not a RecyclerView.
     */
    fun setManually(rcv: RecyclerView) {
        rawRecyclerView = rcv
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val child = this.getChildAt(0)
        rawRecyclerView = (child as? RecyclerView)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null || rawRecyclerView == null || !couldInterceptEvent) {
            return super.onInterceptTouchEvent(ev)
        }
        // 已标记为拖拽时直接不拦截
        if (isDragging) {
            return false
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()

                setRequestSelfIntercept(alwaysIntercepted || getCouldScrollToLeft(rawRecyclerView) || getCouldScrollToRight(rawRecyclerView))
            }
            MotionEvent.ACTION_CANCEL -> {
                // 预防异常，手动抬起
                startX = 0
                startY = 0

                // Cancel and up both clear isDragging, so each new gesture steers the parent
                // again.
                isDragging = false
            }
            MotionEvent.ACTION_UP -> {
                startX = 0
                startY = 0

                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                dX = ev.x.toInt() - startX
                dY = ev.y.toInt() - startY

                // Example with a 9 px threshold: left room and dX 12 block the parent. dX -4 with
                // right room does not pass the threshold, so the parent may intercept again on
                // this MOVE.
                setRequestSelfIntercept(
                    kotlin.run {
                        !isDragging
                                && (
                                (
                                        (alwaysIntercepted || getCouldScrollToLeft(rawRecyclerView)) && dX > (if (adaptNestedPullRefresh) moveThreshold_3 else moveThreshold)

                                        ) || (
                                        (alwaysIntercepted || getCouldScrollToRight(rawRecyclerView)) && dX < (if (adaptNestedPullRefresh) -moveThreshold_3 else -moveThreshold)
                                        )
                                )
                    }
                )

            }
        }

        return super.onInterceptTouchEvent(ev)
    }

}
