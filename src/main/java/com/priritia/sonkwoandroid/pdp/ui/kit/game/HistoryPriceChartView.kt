package com.priritia.sonkwoandroid.pdp.ui.kit.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIDataV2

/**
 * Price history chart of the history price dialog: the y axis labels (highest first) on the left,
 * the x axis labels (months) below, and one step line for the store's prices and one for Steam's.
 * Axis values are timestamps (x) and prices in cents (y); a point is placed by its share of the
 * axis range, so the lines line up with the labels.
 */
class HistoryPriceChartView(context: Context) : View(context) {

    /** One tick of an axis: its value, its label, and whether the label is drawn. */
    class AxisItemData(val value: Long, val text: String, val showText: Boolean = true)

    /** One point of a price line: x (timestamp) and y (price in cents), each with its display text. */
    class PointValue(val x: Long, val xShowText: String?, val y: Long, val yShowText: String?)

    private var xList: List<AxisItemData> = emptyList()
    private var yList: List<AxisItemData> = emptyList()
    private var obnotroPoints: List<PointValue> = emptyList()
    private var steamPoints: List<PointValue> = emptyList()

    private val labelPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.textSize = 10.dp
            it.color = resources.getCompatColor(R.color.color_8E8E98)
        }
    }

    private val gridPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.strokeWidth = 0.5F.dp
            it.color = resources.getCompatColor(R.color.color_E2E2E2)
        }
    }

    private val obnotroLinePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.STROKE
            it.strokeWidth = 1.5F.dp
            it.color = resources.getCompatColor(R.color.color_ED7C48)
        }
    }

    private val steamLinePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.STROKE
            it.strokeWidth = 1.5F.dp
            it.color = resources.getCompatColor(R.color.color_CFE9F8)
        }
    }

    private val path = Path()

    fun inflateData(data: SkuHistoryPriceUIDataV2) {
        xList = data.xList.orEmpty()
        yList = data.yList.orEmpty()
        obnotroPoints = data.my_obnotro_list.orEmpty()
        steamPoints = data.my_steam_app_list.orEmpty()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A bad data set leaves the chart blank instead of crashing the dialog.
        runCatching { drawChart(canvas) }
    }

    private fun drawChart(canvas: Canvas) {
        if (xList.isEmpty() || yList.isEmpty()) return
        // The left margin fits the widest y label plus a 6dp gap.
        val labelWidth = yList.maxOf { labelPaint.measureText(it.text) } + 6.dp
        val labelHeight = labelPaint.textSize + 6.dp
        val left = labelWidth
        val top = labelPaint.textSize / 2
        val right = width.toFloat() - 4.dp
        // The bottom leaves one label height, plus a gap, for the x labels.
        val bottom = height.toFloat() - labelHeight
        // A view too small for the plot area draws nothing.
        if (right <= left || bottom <= top) return

        val minX = xList.minOf { it.value }
        val maxX = xList.maxOf { it.value }
        val minY = yList.minOf { it.value }
        val maxY = yList.maxOf { it.value }
        // The point is placed by its share of the range. With minX 0, maxX 100 and x 25, and left
        // 40, right 440, it lands at 40 + 400 × 0.25 = 140. A single x value sits at left.
        fun px(x: Long) = if (maxX > minX) left + (right - left) * (x - minX) / (maxX - minX).toFloat() else left
        // Screen y grows downward, so higher prices are drawn nearer the top. If all y values are
        // equal, every point sits on the bottom.
        fun py(y: Long) = if (maxY > minY) bottom - (bottom - top) * (y - minY) / (maxY - minY).toFloat() else bottom

        yList.forEach {
            val y = py(it.value)
            canvas.drawLine(left, y, right, y, gridPaint)
            // The baseline moves down a third of the text size so the label sits centred on its
            // grid line.
            if (it.showText) canvas.drawText(it.text, 0F, y + labelPaint.textSize / 3, labelPaint)
        }
        xList.forEach {
            if (it.showText && it.text.isNotEmpty()) {
                val w = labelPaint.measureText(it.text)
                // Centred labels are clamped so the first and last stay inside the plot width.
                val x = (px(it.value) - w / 2).coerceIn(left, right - w)
                canvas.drawText(it.text, x, height.toFloat() - 2.dp, labelPaint)
            }
        }
        // Steam's line is drawn first, so the store's line lies on top where the two overlap.
        drawLine(canvas, steamPoints, steamLinePaint, ::px, ::py)
        drawLine(canvas, obnotroPoints, obnotroLinePaint, ::px, ::py)
    }

    private fun drawLine(canvas: Canvas, points: List<PointValue>, paint: Paint, px: (Long) -> Float, py: (Long) -> Float) {
        if (points.isEmpty()) return
        path.reset()
        // Points are joined in list order and are not sorted here. The caller's order decides the
        // shape.
        points.forEachIndexed { index, p ->
            if (index == 0) path.moveTo(px(p.x), py(p.y)) else path.lineTo(px(p.x), py(p.y))
        }
        canvas.drawPath(path, paint)
        path.reset()
    }
}
