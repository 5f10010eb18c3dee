/*
 * Wraps a ViewPager2 and asks the parent chain not to intercept while a horizontal drag can still
 * page it. The pager is taken from the first child once inflation finishes. Nothing is steered
 * when the pager is missing, user input is disabled, it has no adapter, or the adapter has at most
 * one item. ACTION_DOWN blocks the parent when either direction can scroll. Every ACTION_MOVE
 * re-decides from the horizontal distance since that down point.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.dp

/**
 * 针对FrameLayout>ViewPager2>V 这种中间在加一层ViewPager2的项目使用的, 让ViewGroup的disable down后续的分发也停止
 */
class NestedViewPager2Wrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var startX = 0
    private var startY = 0
    private var dX = 0
    private var dY = 0

    private var rawViewPager: ViewPager2? = null

    private val couldInterceptEvent: Boolean
        get() {
            return when (true) {
                (rawViewPager == null) -> false
                (rawViewPager?.isUserInputEnabled == false) -> false
                (rawViewPager?.adapter == null) -> false
                (rawViewPager?.adapter?.let {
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
    /**
     * Off by default, so MOVE compares against moveThreshold, which stays 0 in this class; set to
     * true, the touch slop is used instead.
     */
    var adaptNestedPullRefresh = false


    private var moveThreshold = 0

    private fun getCouldScrollToLeft(viewPager: ViewPager2?): Boolean {
        try {
            if (viewPager == null) return false
            return viewPager.canScrollHorizontally(-1)
        } catch (ex: Exception) {
            return false
        }
    }

    private fun getCouldScrollToRight(viewPager: ViewPager2?): Boolean {
        try {
            if (viewPager == null) return false
            return viewPager.canScrollHorizontally(1)
        } catch (ex: Exception) {
            return false
        }
    }

    /**
     * True asks the parent chain not to intercept, and false lets it intercept again; any
     * exception makes the method return quietly.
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
        rawViewPager = (child as? ViewPager2)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null || rawViewPager == null || !couldInterceptEvent) {
            return super.onInterceptTouchEvent(ev)
        }

        // Start points are reset to 0 on UP and CANCEL, and the next DOWN sets them again before
        // any MOVE reads them.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()

                setRequestSelfIntercept(getCouldScrollToLeft(rawViewPager) || getCouldScrollToRight(rawViewPager))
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
                    kotlin.run {
                        // With threshold 0, left room and dX 1 give true. dX 0 falls to the right
                        // check, which needs dX below 0, so a finger that has not moved sideways
                        // hands interception back.
                        return@run if (getCouldScrollToLeft(rawViewPager) && dX > (if (adaptNestedPullRefresh) moveThresholdBig else moveThreshold)) true else if (getCouldScrollToRight(
                                rawViewPager)) {
                            if (dX < (if (adaptNestedPullRefresh) -moveThresholdBig else -moveThreshold)) true
                            else false
                        } else false
                    }
                )

            }
        }

        return super.onInterceptTouchEvent(ev)
    }

}
