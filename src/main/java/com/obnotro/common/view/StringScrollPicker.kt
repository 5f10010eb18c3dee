package com.obnotro.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

/**
 * [ScrollPickerView] of text rows: the selected row in a larger dark text, the others smaller and
 * grey, each centred in its row.
 */
class StringScrollPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollPickerView<CharSequence>(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    var selectedTextSize = sp(18f)
    var normalTextSize = sp(14f)
    var selectedColor = Color.parseColor("#101012")
    var normalColor = Color.parseColor("#999999")

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    override fun drawItem(canvas: Canvas, item: CharSequence, position: Int, relative: Int, top: Float, bottom: Float) {
        val selected = relative == 0
        paint.textSize = if (selected) selectedTextSize else normalTextSize
        paint.color = if (selected) selectedColor else normalColor
        // Text size is set first because ascent and descent depend on it. Ascent is negative, so
        // e.g. ascent -40 and descent 10 put the baseline 15 px below the row's centre, centring
        // the glyphs.
        val baseline = (top + bottom) / 2f - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(item, 0, item.length, width / 2f, baseline, paint)
    }
}
