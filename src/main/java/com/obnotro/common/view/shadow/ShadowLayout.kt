package com.obnotro.common.view.shadow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

/**
 * Container that draws a soft shadow around its content: a blurred rounded rectangle behind the
 * children, inset by the padding it reserves on each side.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)

    var shadowRadius = dp(6f)
    var cornerRadius = dp(8f)
    var shadowColor = Color.parseColor("#1A000000")

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        // Without this the FrameLayout skips onDraw and no shadow is drawn.
        setWillNotDraw(false)
        // Paint shadow layers on shapes are not drawn with hardware acceleration before API 28, so
        // this view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Reserves room for the blur only when no padding was given, e.g. 6 dp is 18 px at density
        // 3; later changes to shadowRadius don't change it.
        val pad = shadowRadius.toInt()
        if (paddingLeft == 0 && paddingTop == 0 && paddingRight == 0 && paddingBottom == 0) {
            setPadding(pad, pad, pad, pad)
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.WHITE
        paint.setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        super.onDraw(canvas)
    }
}
