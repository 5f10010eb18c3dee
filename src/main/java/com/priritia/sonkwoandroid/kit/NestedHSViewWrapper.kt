/*
 * Wraps a HorizontalScrollView and, during each gesture, tells its parent whether it may intercept
 * touches, so the scroll view keeps horizontal drags it can still scroll. The target is the first
 * child after inflation, or the first HorizontalScrollView added through the one-argument addView.
 * On ACTION_DOWN the parent is blocked if the content can scroll either way or alwaysIntercept is
 * set. Each ACTION_MOVE recomputes that from the horizontal distance since the down point. The
 * wrapper itself returns the FrameLayout default from onInterceptTouchEvent.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.obnotro.base.ext.dp

class NestedHSViewWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * When true, every DOWN and MOVE asks the parent not to intercept, whatever the scroll
     * position or distance.
     */
    var alwaysIntercept = false

    private var startX = 0
    private var startY = 0
    private var dX = 0
    private var dY = 0

    private var rawScrollView: HorizontalScrollView? = null

    private val couldInterceptEvent: Boolean
        get() {
            return true
        }

    private var requestSelfIntercept = false

    /**
     * Threshold used while adaptNestedPullRefresh is true; the touch slop is read once on first
     * use, with 8.dp as the fallback if the lookup throws.
     */
    private val moveThresholdBig by lazy {
        try {
            ViewConfiguration.get(context).scaledTouchSlop
        } catch (ex: java.lang.Exception) {
            8.dp.toInt()
        }
    }

    var adaptNestedPullRefresh = true


    private var moveThreshold = 0

    private fun getCouldScrollToLeft(view: HorizontalScrollView?): Boolean {
        try {
            if (view == null) return false
            return view.canScrollHorizontally(-1)
        } catch (ex: Exception) {
            return false
        }
    }

    private fun getCouldScrollToRight(view: HorizontalScrollView?): Boolean {
        try {
            if (view == null) return false
            return view.canScrollHorizontally(1)
        } catch (ex: Exception) {
            return false
        }
    }

    /**
     * True asks the parent chain not to intercept the rest of the gesture, and false lets it
     * intercept again; any exception makes the method return quietly.
     */
    private fun setRequestSelfIntercept(value: Boolean) {
        try {
            this.parent?.requestDisallowInterceptTouchEvent(value)
        } catch (ex: Exception) {
            return
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        val child = this.getChildAt(0)
        rawScrollView = (child as? HorizontalScrollView)
    }

    override fun addView(child: View?) {
        super.addView(child)
        // Keeps the first match only, so a later HorizontalScrollView does not replace it.
        if (rawScrollView == null) {
            rawScrollView = (child as? HorizontalScrollView)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null || rawScrollView == null || !couldInterceptEvent) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()

                setRequestSelfIntercept(alwaysIntercept || getCouldScrollToLeft(rawScrollView) || getCouldScrollToRight(rawScrollView))
            }
            MotionEvent.ACTION_CANCEL -> {
                // 预防异常，手动抬起
                startX = 0
                startY = 0
            }
            MotionEvent.ACTION_UP -> {
                startX = 0
                startY = 0
            }
            MotionEvent.ACTION_MOVE -> {
                dX = ev.x.toInt() - startX
                dY = ev.y.toInt() - startY

                setRequestSelfIntercept(
                    alwaysIntercept // 永远分发
                            || kotlin.run {
                        // Room to the left needs a rightward move past the threshold; otherwise
                        // room to the right needs a leftward move past it. With a touch slop of
                        // 16, left room and dX 20 give true. dX 5 falls through to the right
                        // check, and without room to the right the parent may intercept again on
                        // this MOVE.
                        val rawIntercept =
                            if (getCouldScrollToLeft(rawScrollView) && dX > (if (adaptNestedPullRefresh) moveThresholdBig else moveThreshold)) true else if (getCouldScrollToRight(
                                    rawScrollView)) {
                                if (dX < (if (adaptNestedPullRefresh) -moveThresholdBig else -moveThreshold)) true
                                else false
                            } else false
                        return@run rawIntercept
                    }
                )

            }
        }

        return super.onInterceptTouchEvent(ev)
    }

}
