/*
 * Provides an image view that can be dragged up and down inside a RelativeLayout and still acts as
 * a click target. Each time its window becomes visible it resets its top margin to screen height
 * minus 500 dp; drags then move that margin while the new top stays strictly between 100 dp and
 * 600 dp. A press counts as a click unless some move event travels more than 2 pixels vertically.
 */
package com.priritia.sonkwoandroid.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

class ShareImageView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyleInt: Int = 0
): AppCompatImageView(
    context,
    attributeSet, defStyleInt
) {
    var startX = 0f
    var startY = 0f
    var isOnClick = false
    private var screenHeight = 0
    private var mTop = 0
    var mBottom = 0
    var start = 0

    init {
        screenHeight = getScreenHeight(context)
        mTop = dp2px(context, 100f)
        mBottom = dp2px(context, 600f)
        start = dp2px(context, 500f)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            // The cast requires a RelativeLayout parent and throws ClassCastException with any
            // other parent.
            val params = layoutParams as RelativeLayout.LayoutParams
            // For example, a 2000-pixel screen at density 3 gives 2000 - 1500 = 500 pixels of top
            // margin.
            val topMargin = screenHeight - start
            params.topMargin = topMargin
            layoutParams = params
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is still reported as consumed.
        event ?: return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isOnClick = true
                startX = event.rawX
                startY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                // 添加点击
                if (isOnClick) {
                    // 触发点击事件
                    performClick()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val endX = event.rawX
                val endY = event.rawY
                //上下移动
                val desY = (endY - startY).toInt()
                // 添加个滑动阈值，如果移动距离小于这个阈值，就认为是点击操作
                if (abs(desY) > 2) {
                    // Once cleared, isOnClick stays false until the next ACTION_DOWN, so a drag
                    // that returns to its start is not a click.
                    isOnClick = false
                }
                // The new top is the current top plus this step's delta; for example top 400 moved
                // 30 down gives 430, applied only if above mTop and below mBottom, otherwise the
                // step is dropped.
                var newY = desY + top
                if (newY in (mTop + 1)..<mBottom) {
                    val params = layoutParams as RelativeLayout.LayoutParams
                    params.topMargin = newY
                    layoutParams = params
                }

                // The start point advances on every move, so each delta covers only the latest
                // step.
                startX = endX
                startY = endY

            }
        }
        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * 获得屏幕的高度
     */
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * 像素换算
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density //当前设备的像素密度
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values; for
        // example 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (scale * dpValue + 0.5f).toInt()
    }

    fun dp2px_f(ctx:Context,dpValue:Float):Float{
        val scale = ctx.resources.displayMetrics.density //当前设备的像素密度
        // Same scaling as dp2px, but the 0.5 offset is kept without truncating to an integer.
        return scale * dpValue + 0.5f
    }
}
