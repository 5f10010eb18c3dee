/*
 * Draws a trend line through numeric pairs, scaled into the view inside small insets, and fills
 * the area under it with a vertical gradient. displaySteamOnlinePlayerCountTrend replaces the
 * stored points and invalidates. Each draw then builds the shared path from those points, strokes
 * it, closes it along the bottom to fill, and resets it.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.view.View
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R

class TrendChartView(context: Context): View(context) {

    class TrendPointData constructor(val xValue: Float, val yValue: Float)

    private val pointPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.strokeWidth = 1.dp
            it.color = resources.getCompatColor(id = R.color.color_101012)
        }
    }

    private val linePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = resources.getCompatColor(id = R.color.color_101012)
            it.style = Paint.Style.STROKE
            it.strokeWidth = 2.dp
        }
    }

    /**
     * Being lazy, the shader takes the view's size at its first use during drawing and is never
     * rebuilt; onSizeChanged only calls super.
     */
    private val gradientPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = resources.getCompatColor(id = R.color.color_E2E2E2)
            it.style = Paint.Style.FILL
            it.strokeWidth = 1F
            it.shader = try {
                LinearGradient(width * 1F, height / 2F, width*1F, height*1F,
                    resources.getCompatColor(id = R.color.color_E2E2E2),
                    resources.getCompatColor(id = R.color.color_F9F9F9),
                    Shader.TileMode.CLAMP)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Shared across draws and reset at the end of each one, so points never carry over into the
     * next draw.
     */
    private val path by lazy {
        Path()
    }

    private val adjustSideStart by lazy {
        1.dp
    }

    private val adjustSideTop by lazy {
        3.dp
    }

    private val adjustSideEnd by lazy {
        1.dp
    }

    private val adjustSideBottom by lazy {
        1.dp
    }

    private val displayPointList by lazy {
        mutableListOf<TrendPointData>()
    }

    fun displaySteamOnlinePlayerCountTrend(trendData: List<Pair<Number, Number>>) {

        // Replaces rather than appends; an empty list leaves the next draw blank.
        displayPointList.clear()
        displayPointList.addAll(
            trendData.map {
                TrendPointData(xValue = it.first.toFloat(), yValue = it.second.toFloat())
            }
        )
        invalidate()

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        runCatching {
            drawTrendsEffect(canvas)
        }
    }

    private fun drawTrendsEffect(canvas: Canvas) {

        if (displayPointList.isEmpty()) {
            return
        }
        val width = this.width.toFloat()
        val height = this.height.toFloat()

        val maxXValue = displayPointList.maxOf { it.xValue }
        val minXValue = displayPointList.minOf { it.xValue }
        // One point or equal x values give a zero range, and the scale then stays 1 to avoid
        // dividing by zero.
        val xRangeValue = maxXValue - minXValue
        // Horizontal scale, leaving room for the side insets
        val xLineScale = if (xRangeValue > 0) {
            (width - (adjustSideStart + adjustSideEnd)) / xRangeValue
        } else {
            1F
        }
        val maxYValue = displayPointList.maxOf { it.yValue }
        val minYValue = displayPointList.minOf { it.yValue }
        val yRangeValue = maxYValue - minYValue

        // x goes by index: the first point sits at the start inset, the last at width minus the
        // end inset, and middle points are offset from the first x by the scale. A single point
        // matches index 0 first.
        displayPointList.forEachIndexed { index, trendPointData ->
            val xx = when(index) {
                0 -> {
                    adjustSideStart
                }
                displayPointList.size -1 -> {
                    width - adjustSideEnd
                }
                else -> {
                    (trendPointData.xValue - displayPointList[0].xValue) * xLineScale
                }
            }
            // yy counts up from the bottom. If all y values are equal, each matches maxYValue
            // first, so the division by the zero range is never reached.
            val yy = when(trendPointData.yValue) {
                maxYValue -> {
                    height - adjustSideTop
                }
                minYValue -> {
                    adjustSideBottom
                }
                else -> {
                    (height - (adjustSideTop + adjustSideBottom)) * ((trendPointData.yValue - minYValue) / yRangeValue)
                }
            }
            // Flips to canvas y, which grows downward. With height 100px, insets of 3 and 1px and
            // y from 0 to 10, a value of 5 gives yy = 96 × 0.5 = 48 and pointY 52; the maximum
            // lands at 3 and the minimum at 99.
            val pointY = height - yy
            if (index == 0) {
                path.moveTo(xx, pointY)
            } else {
                path.lineTo(xx, pointY)
            }
        }

        // After the line is stroked, the path is extended to the bottom-right corner and back to
        // the start inset, then closed and filled.
        canvas.drawPath(path, linePaint)
        path.lineTo(width, height)
        path.lineTo(adjustSideStart, height)
        path.close()
        canvas.drawPath(path, gradientPaint)
        path.reset()
    }

}
