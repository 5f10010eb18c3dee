/*
 * Draws a horizontal progress bar from two stacked children: a full-size track, and a fill pinned
 * to the start whose pixel width comes from the ratio of current to total value. inflate copies
 * the given data, sets the backgrounds and sizes the fill. updateCurrentProgress changes only the
 * copied current value and sizes the fill again. If the track has no width yet, sizing waits for a
 * global layout pass and then tries again. The fill width changes either at once or through an
 * ObjectAnimator that writes it, and running animators are cancelled before each new sizing.
 */
package com.priritia.sonkwoandroid.kit.view

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Property
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.priritia.R

class SimpleProgressView: FrameLayout {
    constructor(context: Context): this(context, null){}
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0){}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle){}

    /**
     * Holds the copy made by inflate, not the caller's object. While it is null, the rate reads 0
     * and the initial delay reads 0.
     */
    var viewData: ProgressViewData? = null


    /**
     * Animators made by createProgressValueAnimator, kept so that clearProgressAnimator can cancel
     * them before the next sizing.
     */
    private val progressAnimatorList: MutableList<ObjectAnimator> by lazy { arrayListOf() }

    /**
     * Full-size track; its measured width is the pixel length that the rate is scaled against.
     */
    private val totalProgressBar = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(true, true)
    }
    /**
     * Fill bar that starts 1px wide and is anchored at the start edge, so a larger width extends
     * it from there.
     */
    private val currentProgressBar = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(matchHeight = true, widthPX = 1, layoutGravity = Gravity.START)
    }

    init {
        addAll(
            totalProgressBar,
            currentProgressBar
        )
    }
    /**
     * Fill width in pixels, written directly or by the animator. A value of 0 hides the fill
     * instead of giving it zero width; any other value shows it and reassigns the layout params so
     * the new width takes effect.
     */
    private var currentProgressWidth = 0
        set(value){
            field = value
            if(value == 0) {
                currentProgressBar.visibility = View.GONE
            } else {
                currentProgressBar.visibility = View.VISIBLE
                currentProgressBar.layoutParams?.let {
                    it.width = value
                    currentProgressBar.layoutParams = it
                }
            }
        }

    /**
     * Clamped to the range 0 to 1. A total or current of 0 or less gives 0, and a current at or
     * above the total gives 1. Example: total 100 and current 35 give 0.35, while current 150
     * gives 1.
     */
    private val currentProgressRate: Float
        get() {
            return viewData?.let {
                val total = it.totalValue
                if (total > 0) {
                    val current = it.currentValue
                    if (current > 0) {
                        if (current >= total) 1f else current / total
                    } else 0f
                } else 0f
            } ?: 0f
        }

    private val initialDelayMs: Long
        get() = viewData?.initialDelayMs ?: 0

    @SuppressLint("Range")
    fun inflate(viewData: ProgressViewData) {
        // Copying keeps later updateCurrentProgress calls from changing the caller's instance; the
        // data class copy is shallow, so the drawables are shared.
        this.viewData = viewData.copy()
        this.viewData?.let {
            // A supplied drawable wins over the color id; the color id is used only to build a
            // rounded rect with 10dp corners.
            totalProgressBar.background = (it.totalProgressDrawable ?: buildShapeRect(
                it.totalProgressColorId,
                cornersRadiusPx = 10.dp
            ))
            currentProgressBar.background = (it.currentProgressDrawable ?: buildShapeRect(
                it.currentProgressColorId,
                cornersRadiusPx = 10.dp
            ))
        }
        startProgressBar(isInit = true, withAnimate = viewData.withAnimate)
    }


    /**
     * 更新已完成的进度（不会影响全部的进度）
     */
    fun updateCurrentProgress(progressValue: Float, byAnimation: Boolean = false) {
        // Does nothing to the data before inflate has run, because viewData is then null; the
        // total value never changes here.
        viewData?.currentValue = progressValue
        startProgressBar(isInit = false, withAnimate = byAnimation)
    }

    private fun startProgressBar(isInit: Boolean, withAnimate: Boolean) {
        // Cancels running animators and drops any pending layout listener, so only the latest
        // request sizes the fill.
        clearProgressAnimator()
        totalProgressBar.viewTreeObserver.removeOnGlobalLayoutListener(progressViewObs)
        // A width of 0 means the track has not been laid out yet; the run block then waits for
        // layout instead.
        totalProgressBar.width.takeIf { it > 0 }?.apply {
            // Example: a 300px track and a rate of 0.35 give a target of 105px; the fraction is
            // truncated.
            val targetJobValue = (currentProgressRate * this).toInt()
            if(withAnimate) {
                // Animates from the fill's current width, or from 1 if it has none yet. Only the
                // first sizing after inflate waits initialDelayMs.
                postDelayed({
                    createProgressValueAnimator(
                        currentProgressBar.width.takeIf { it > 0 } ?: 1,
                        targetJobValue
                    ).start()
                }, if (isInit) initialDelayMs else 0)
            } else {
                currentProgressWidth = targetJobValue
            }
        } ?: run{
            // Each later call removes this listener first, so it reruns sizing once the track has
            // a width, or registers itself again if it still has none.
            totalProgressBar.viewTreeObserver.addOnGlobalLayoutListener(progressViewObs)
        }
    }
    private val progressViewObs = ViewTreeObserver.OnGlobalLayoutListener {
        // Tries again as an initial sizing and takes withAnimate from the data, so the byAnimation
        // argument of an update made before layout does not decide animation here.
        startProgressBar(true, viewData?.withAnimate == true)
    }

    //按目标宽度创建进度条的宽度动画
    private fun createProgressValueAnimator(fromValue: Int = 1, toValue: Int): ObjectAnimator {
        // The animator drives currentProgressWidth through an explicit Property, so no reflective
        // setter lookup is involved.
        return ObjectAnimator.ofInt(this, object : Property<SimpleProgressView, Int>(Int::class.javaObjectType, "currentProgressWidth") {
            override fun get(view: SimpleProgressView): Int = view.currentProgressWidth
            override fun set(view: SimpleProgressView, value: Int) {
                view.currentProgressWidth = value
            }
        }, *intArrayOf(fromValue, toValue)).apply {
            interpolator = DecelerateInterpolator()
            // Growing from an existing width above 1px takes 1 second; starting from 1px, the
            // fresh state, takes 2 seconds.
            duration = if (fromValue > 1) 1000L else 2000L
            // Registered here so the next clearProgressAnimator call cancels it.
            progressAnimatorList.add(this)
        }
    }

    private fun clearProgressAnimator() {
        progressAnimatorList.forEach {
            try {
                // Exceptions from cancel are swallowed, so the other animators are still cancelled
                // and the list is still cleared.
                it.cancel()
            } catch (e: Exception) {
            }
        }
        progressAnimatorList.clear()
    }

    /**
     * By default the bar uses a scale of 0 to 100, starts empty and animates after 500ms.
     * totalValue is fixed, while currentValue is changed by updateCurrentProgress.
     */
    data class ProgressViewData(
        val totalValue: Float = 100f,
        var currentValue: Float = 0f,
        var totalProgressColorId: Int = R.color.bsc_color_white,
        var currentProgressColorId: Int = R.color.color_ED7C48,
        var totalProgressDrawable: Drawable? = null,
        var currentProgressDrawable: Drawable? = null,

        val withAnimate: Boolean = true,
        val initialDelayMs: Long = 500L
    )
}
