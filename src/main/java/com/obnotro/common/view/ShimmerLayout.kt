package com.obnotro.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Placeholder container that sweeps a light band across its children while content loads; the
 * sweep runs while the layout is attached and visible, until [stopShimmerAnimation].
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var progress = 0f
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // SRC_ATOP paints the band only over pixels the children drew, so empty areas stay clear.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    init {
        setWillNotDraw(false)
    }

    val isAnimating: Boolean
        get() = animator?.isRunning == true

    fun startShimmerAnimation() {
        // A second call while running doesn't start another animator.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopShimmerAnimation() {
        animator?.cancel()
        animator = null
        // Resetting progress makes the next start sweep from the left edge.
        progress = 0f
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Visibility is checked only at attach time.
        if (visibility == VISIBLE) startShimmerAnimation()
    }

    override fun onDetachedFromWindow() {
        stopShimmerAnimation()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (animator == null || width == 0) {
            super.dispatchDraw(canvas)
            return
        }
        // The children go into their own layer, so SRC_ATOP blends with them alone and not with
        // what lies behind the layout.
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        val band = width / 3f
        // The band runs from fully off the left edge to fully off the right: width 300 gives band
        // 100 and x from -100 to 300.
        val x = -band + (width + band) * progress
        paint.shader = LinearGradient(x, 0f, x + band, 0f,
            intArrayOf(Color.TRANSPARENT, 0x66FFFFFF, Color.TRANSPARENT), null, Shader.TileMode.CLAMP)
        canvas.drawRect(x, 0f, x + band, height.toFloat(), paint)
        canvas.restoreToCount(save)
    }
}
