/*
 * Cross-fades two stacked child views by splitting one alpha value between them. setViews installs
 * the pair, then setAlpha or colorState drives the fade; the container's own alpha is never
 * changed.
 */
package com.priritia.sonkwoandroid.kit.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.obnotro.common.widget.dsl.addAll

/**
 * 渐变切换的view，alpha 在[0~1]区间：1 时完全显示 onView，0 时完全显示 offView
 */
class GradientColorWightView : FrameLayout {
    private var onView: View? = null
    private var offView: View? = null

    constructor(context: Context) : super(context) {}

    fun setViews(onView: View, offView: View) {
        // Views that already have a parent are refused, and the current pair stays.
        if (onView.parent != null || offView.parent != null) return
        removeAllViews()
        this.onView = onView
        this.offView = offView
        // offView is added first, so onView draws on top of it.
        addAll(offView, onView)
    }

    /**
     * true：alpha 设为 1
     * false：alpha 设为 0
     * 读取时始终返回 false
     */
    var colorState: Boolean
        get() = false
        set(onoff) {
            this.alpha = if (onoff) 1f else 0f
        }

    /**
     * alpha 被限制在[0~1]区间，onView 取 alpha，offView 取 1 - alpha
     */
    override fun setAlpha(alpha: Float) {
        // Example: 1.4 clamps to 1, giving onView 1 and offView 0; 0.3 gives onView 0.3 and
        // offView 0.7.
        var x = alpha
        if (x > 1) {
            x = 1f
        } else if (x < 0) {
            x = 0f
        }

        try {
            onView?.setAlpha(x)
        } catch (e: Exception) {
        }

        try {
            offView?.setAlpha(1 - x)
        } catch (e: Exception) {
        }
    }
}
