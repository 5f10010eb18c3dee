/*
 * Shows a product's price history as a line chart with up to two price series, plus one summary
 * row per series and a divider below. The constructor builds every child view in code, wires the
 * two rows with ConstraintSet, and leaves the whole view GONE. The display method then makes it
 * visible, resets chart styling through initChatLine, and fills each row from
 * SkuHistoryPriceUIData. It adds a Line per non-empty point list, built by drawLineObnotro and
 * drawLineSteam, then sets the axis labels and y range. The swatch colours in the rows mirror the
 * hex colours the two Line builders use.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.obnotro.base.dal.endpoints.forum.response.HistoryTimePointPriceModel
import com.obnotro.base.dal.endpoints.forum.response.getPriceAsYuan
import com.obnotro.base.dal.endpoints.forum.response.getPriceDateFmt
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.StringUtils
import com.obnotro.chartlib.adapter.DefaultValueAdapter
import com.obnotro.chartlib.charts.LineChart
import com.obnotro.chartlib.data.Entry
import com.obnotro.chartlib.data.Line
import com.obnotro.chartlib.data.Lines
import com.obnotro.chartlib.model.Axis
import com.obnotro.common.utils.TextSpanUtils
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIData

/**
 * Kit view of type HISTORY_PRICE; its child views are created once in the constructor and only
 * their text and visibility change on later display calls.
 */
class SkuHistoryPriceKitView : LinearLayout, IProductDetailKitView {
    override fun getKitType(): PDPKitEnum
        = PDPKitEnum.HISTORY_PRICE

    private val title: TextView

    private val lineChart: LineChart

    /**
     * Fixed row captions; their text is set once in the constructor and never changed by display.
     */
    private val obnotro: TextView
    private val steam: TextView

    /**
     * Filled with the "当前" current-price text in display, or hidden when that text cannot be
     * built.
     */
    private val obnotroNow: TextView
    private val steamNow: TextView

    /**
     * Filled with the "近期最低" recent-low text, hidden when the low price is null or formatting
     * throws.
     */
    private val obnotroRecentLow: TextView
    private val steamRecentLow: TextView

    /**
     * Shows the recent-low date in parentheses; display never changes its visibility, only its
     * text.
     */
    private val obnotroRecentLowDate: TextView
    private val steamRecentLowDate: TextView

    /**
     * Square legend swatches at the start of each row; square2 uses the colour resource named
     * color_B0CCEE, the same hex drawLineSteam passes to Color.parseColor.
     */
    private val square1: TextView
    private val square2: TextView

    // 下面是个布局
    private val obnotroPriceLayout: ConstraintLayout
    /**
     * Each row is a 20dp-high ConstraintLayout holding a swatch, a caption and the three price
     * views.
     */
    private val steamPriceLayout: ConstraintLayout

    // 分割线
    private val splitLine: View

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    /**
     * The working constructor; the two shorter ones delegate here with a null AttributeSet and a
     * zero defStyleAttr.
     */
    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        // Starts hidden so that an unfilled kit takes no space; display is what makes it VISIBLE.
        this.visibility = GONE
        this.orientation = VERTICAL
        this.background = context.resources.getCompatDrawable(R.color.white)


        // 历史价格 title
        title = AppCompatTextView(context).apply {
            // Every child gets a generated id because ConstraintSet addresses views by id when the
            // rows are cloned and constrained.
            this.id = View.generateViewId()
            this.layoutParams = ConstraintParams()
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(
                resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL)
            )
            this.setTextColor(resources.getCompatColor(R.color.color_101012))
            this.text = ""
            this.textBold()
            this.updateMargins(
                top = 13.dp.toInt(),
                start = 15.dp.toInt()
            )
        }
        // The chart is a fixed 140dp tall with 15dp side margins to line up with the rows below
        // it.
        lineChart = LineChart(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = LinearParams(true, heightPX = 140.dp.toInt())
            this.updateMargins(
                start = 15.dp.toInt(),
                end = 15.dp.toInt(),
            )
        }

        obnotro = AppCompatTextView(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = ConstraintParams()
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            this.setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            this.text = "Obnotro"
        }
        steam = AppCompatTextView(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = ConstraintParams()
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            this.setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            this.text = "Steam"
        }

        // The price views start empty and are only filled in display.
        obnotroNow = AppCompatTextView(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = ConstraintParams()
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            this.setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            this.text = ""
        }
        steamNow = AppCompatTextView(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = ConstraintParams()
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            this.setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            this.text = ""
        }
        obnotroRecentLow = AppCompatTextView(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = ConstraintParams()
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            this.setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            this.text = ""
        }
        steamRecentLow = AppCompatTextView(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = ConstraintParams()
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            this.setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            this.text = ""
        }

        obnotroRecentLowDate = AppCompatTextView(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = ConstraintParams()
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            this.setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            this.text = ""
        }
        steamRecentLowDate = AppCompatTextView(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = ConstraintParams()
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            this.setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            this.text = ""
        }

        // This is a 6dp legend swatch. Its background matches the Obnotro line colour #EDBFA2 set
        // in drawLineObnotro, so the two must change together.
        square1 = AppCompatTextView(context).apply {
            this.id = View.generateViewId()
            // A 6dp by 6dp square; its text stays empty, so only the background colour shows.
            this.layoutParams = ConstraintParams(widthPX = 6.dp.toInt(), heightPX = 6.dp.toInt())
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(
                resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple)
            )
            this.setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            this.text = ""
            // 对应色值
            this.setBackgroundColor(context.resources.getCompatColor(R.color.color_EDBFA2))
        }
        square2 = AppCompatTextView(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = ConstraintParams(widthPX = 6.dp.toInt(), heightPX = 6.dp.toInt())
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(
                resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple)
            )
            this.setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            this.text = ""
            this.setBackgroundColor(context.resources.getCompatColor(R.color.color_B0CCEE))
        }


        // In this row the swatch sits at the parent start with the caption 4dp after it. On the
        // right, the date is pinned to the parent end, the recent low ends 1dp before the date,
        // and the current price ends 2dp before the recent low. All five views are tied to both
        // top and bottom, which centres them vertically.
        obnotroPriceLayout = ConstraintLayout(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = LinearParams(true, heightPX = 20.dp.toInt())
            this.updateMargins(
                start = 15.dp.toInt(),
                end = 15.dp.toInt(),
            )
            // The children must be added before clone, because clone only copies constraints for
            // views already in the layout.
            addAll(square1, obnotroNow, obnotro, obnotroRecentLow, obnotroRecentLowDate)

            // 搞个约束布局
            val constraintSet = ConstraintSet()
            // Cloning starts from the current layout params, so the constraints below are layered
            // on top and then written back by applyTo.
            constraintSet.clone(this)

            constraintSet.top_to_top_of_parent(square1)
            constraintSet.top_to_top_of_parent(obnotroNow)
            constraintSet.top_to_top_of_parent(obnotro)
            constraintSet.top_to_top_of_parent(obnotroRecentLow)
            constraintSet.top_to_top_of_parent(obnotroRecentLowDate)

            constraintSet.bottom_to_bottom_of_parent(obnotroNow)
            constraintSet.bottom_to_bottom_of_parent(square1)
            constraintSet.bottom_to_bottom_of_parent(obnotro)
            constraintSet.bottom_to_bottom_of_parent(obnotroRecentLow)
            constraintSet.bottom_to_bottom_of_parent(obnotroRecentLowDate)

            constraintSet.start_to_start_of_parent(square1)
            constraintSet.start_to_end_of(obnotro, square1, 4.dp.toInt())

            constraintSet.end_to_end_of_parent(obnotroRecentLowDate)
            constraintSet.end_to_start_of(obnotroRecentLow, obnotroRecentLowDate, 1.dp.toInt())
            constraintSet.end_to_start_of(obnotroNow, obnotroRecentLow, 2.dp.toInt())

            // applyTo writes the collected constraints onto the children; without it the views
            // would all stack at the top-left corner.
            constraintSet.applyTo(this)
        }
        // Same arrangement as the Obnotro row, with square2 and the Steam views.
        steamPriceLayout = ConstraintLayout(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = LinearParams(true, heightPX = 20.dp.toInt())
            this.updateMargins(
                start = 15.dp.toInt(),
                end = 15.dp.toInt(),
            )
            // The add order differs from the Obnotro row, but placement comes only from the
            // constraints below, so order does not matter here.
            addAll(square2, steam, steamNow, steamRecentLow, steamRecentLowDate)

            // 搞个约束布局
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)

            constraintSet.top_to_top_of_parent(square2)
            constraintSet.top_to_top_of_parent(steamNow)
            constraintSet.top_to_top_of_parent(steam)
            constraintSet.top_to_top_of_parent(steamRecentLow)
            constraintSet.top_to_top_of_parent(steamRecentLowDate)

            constraintSet.bottom_to_bottom_of_parent(steamNow)
            constraintSet.bottom_to_bottom_of_parent(square2)
            constraintSet.bottom_to_bottom_of_parent(steam)
            constraintSet.bottom_to_bottom_of_parent(steamRecentLow)
            constraintSet.bottom_to_bottom_of_parent(steamRecentLowDate)

            constraintSet.start_to_start_of_parent(square2)
            constraintSet.start_to_end_of(steam, square2, 4.dp.toInt())

            constraintSet.end_to_end_of_parent(steamRecentLowDate)
            constraintSet.end_to_start_of(steamRecentLow, steamRecentLowDate, 1.dp.toInt())
            constraintSet.end_to_start_of(steamNow, steamRecentLow, 2.dp.toInt())

            constraintSet.applyTo(this)
        }

        // 分割线
        splitLine = View(context).apply {
            this.id = View.generateViewId()
            background = context.resources.getCompatDrawable(R.color.color_F5F5F5)
            this.layoutParams = LinearParams(true, heightPX = 4.dp.toInt()).apply {
                this.updateMargins(bottom = 10.dp.toInt())
            }
        }

        // The children are added in vertical order: title, chart, the Obnotro row, the Steam row,
        // then the divider.
        this.addAll(title, lineChart, obnotroPriceLayout, steamPriceLayout, splitLine)

    }

    /**
     * Returns false unconditionally, even after display has made the view visible.
     */
    override fun isShowing(): Boolean {
        return false
    }


    /**
     * Each call rewrites the title, both rows and the chart lines from listHistory. A row is
     * hidden when its key points are missing. The context is used only to resolve the black
     * highlight colour. Chart lines are rebuilt into a fresh Lines object each time, so series
     * from an earlier call are not carried over.
     */
    fun display(
        listHistory: SkuHistoryPriceUIData,
        context: Context
    ) {
        this.visibility = View.VISIBLE
        title.text = "历史价格"


        // Chart styling is reapplied on every call before any data is set.
        initChatLine()
        val lines = Lines()


        // 先显示sonkwo的
        val obnotroMinPrice = listHistory.obnotroMinPricePoint
        // When there is no Obnotro minimum point, the entire Obnotro row is hidden. The current sale
        // price is then not shown either, although it comes from a different field.
        if (obnotroMinPrice != null) {
            // Both the row and the current-price view are made visible again here, because an
            // earlier call may have hidden them.
            obnotroPriceLayout.visibility = View.VISIBLE
            obnotroNow.visibility = View.VISIBLE
            // 显示一些数据

            try {
                // For "当前: ¥12.50；", index 4 is the ¥ sign and the end index nowText.length - 1 is
                // the position of the closing ；, so the amount is what gets coloured black. If
                // tryTo2Decimal throws, the view is hidden instead.
                val nowText = "当前: ¥" + listHistory.currentSalePrice.tryTo2Decimal() + "；"
                obnotroNow.text = nowText
                TextSpanUtils.setTextColor(
                    obnotroNow, nowText, ContextCompat.getColor(context, R.color.black), 4, nowText.length - 1
                )
            } catch (ex: Exception) {
                obnotroNow.visibility = View.GONE
            }

            // A null price hides the recent-low view and skips the date entirely.
            val price = obnotroMinPrice.getPriceAsYuan()
            if (price != null) {
                obnotroRecentLow.visibility = View.VISIBLE
                try {
                    // "近期最低: " is six characters, so index 6 is the ¥ sign and the span runs to
                    // the end of the string, which has no trailing ；.
                    val lowText = "近期最低: ¥" + StringUtils.getNumRoundValue(price.toDouble(), 2, true)
                    obnotroRecentLow.text = lowText
                    TextSpanUtils.setTextColor(
                        obnotroRecentLow, lowText, ContextCompat.getColor(context, R.color.black), 6, lowText.length
                    )
                } catch (ex: Exception) {
                    obnotroRecentLow.visibility = View.GONE
                }
                // 显示日期yyyymmdd
                val dateStr = obnotroMinPrice.getPriceDateFmt()
                // The date is read as yyyyMMdd only when the recent low is actually showing. For
                // "20240315" it shows "(2024-03-15)", and a day of "00", as in "20240300", shows
                // "(2024-03)". A string too short to cut throws and is swallowed, and a null date
                // also leaves the view with whatever text it already had.
                if (dateStr != null && obnotroRecentLow.visibility == View.VISIBLE) {

                    try {
                        val year = dateStr.substring(0, 4)
                        val month = dateStr.substring(4, 6)
                        val day = dateStr.substring(6)
                        if (day == "00") {
                            obnotroRecentLowDate.text = "($year-$month)"
                        } else {
                            obnotroRecentLowDate.text = "($year-$month-$day)"
                        }
                    } catch (e: Exception) {

                    }

                }
                if (price == null) {
                    obnotroRecentLow.visibility = View.GONE
                }
            } else {
                obnotroRecentLow.visibility = View.GONE
            }
        } else {
            obnotroPriceLayout.visibility = View.GONE
        }

        // The Obnotro series is added only for a non-empty list, and before the Steam series, so
        // it sits first in lines.
        listHistory.my_obnotro_list?.takeIf { it.isNotEmpty() }?.let {
            lines.addLine(drawLineObnotro(it))
        }

        // 处理steam部分
        val steamNowPrice = listHistory.steamCurrentPricePoint
        val steamLowPrice = listHistory.steamMinPricePoint

        // The Steam row needs both the current and the minimum point. If either is null the whole
        // row is hidden, even when the other could be shown.
        if (steamNowPrice != null && steamLowPrice != null) {
            steamPriceLayout.visibility = View.VISIBLE
            // 显示一些数据
            val nowPrice = steamNowPrice.getPriceAsYuan()
            if (nowPrice != null) {
                steamNow.visibility = View.VISIBLE
                try {
                    // Same span rule as the Obnotro current price: from the ¥ at index 4 up to the
                    // closing ；.
                    val nowText = "当前: ¥" + StringUtils.getNumRoundValue(nowPrice.toDouble(), 2, true) + "；"
                    steamNow.text = nowText
                    TextSpanUtils.setTextColor(
                        steamNow, nowText, ContextCompat.getColor(context, R.color.black), 4, nowText.length - 1
                    )
                } catch (ex: Exception) {
                    steamNow.visibility = View.GONE
                }
            } else {
                steamNow.visibility = View.GONE
            }
            val lowPrice = steamLowPrice.getPriceAsYuan()
            if (lowPrice != null) {
                steamRecentLow.visibility = View.VISIBLE
                try {
                    // Same span rule as the Obnotro recent low: from the ¥ at index 6 to the end.
                    val lowText = "近期最低: ¥" + StringUtils.getNumRoundValue(lowPrice.toDouble(), 2, true)
                    steamRecentLow.text = lowText
                    TextSpanUtils.setTextColor(
                        steamRecentLow, lowText, ContextCompat.getColor(context, R.color.black), 6, lowText.length
                    )
                } catch (ex: Exception) {
                    steamRecentLow.visibility = View.GONE
                }
                // 显示日期yyyymmdd
                val dateStr = steamLowPrice.getPriceDateFmt()
                // Same yyyyMMdd split and "00" day rule as the Obnotro date, and it is also
                // skipped when the recent-low view is hidden.
                if (dateStr != null && steamRecentLow.visibility == View.VISIBLE) {
                    try {
                        val year = dateStr.substring(0, 4)
                        val month = dateStr.substring(4, 6)
                        val day = dateStr.substring(6)
                        if (day == "00") {
                            steamRecentLowDate.text = "($year-$month)"
                        } else {
                            steamRecentLowDate.text = "($year-$month-$day)"
                        }
                    } catch (e: Exception) {

                    }
                }
            } else {
                steamRecentLow.visibility = View.GONE
            }
        } else {
            steamPriceLayout.visibility = View.GONE
        }

        // The Steam series is appended after any Obnotro series.
        listHistory.my_steam_app_list?.takeIf { it.isNotEmpty() }?.let {
            lines.addLine(drawLineSteam(it))
        }

        // x 轴标签数量取数据点数量
        listHistory.my_steam_app_list?.takeIf { it.isNotEmpty() }?.let {
            lineChart.get_XAxis().setxAxislabelCount(it.size)
        }

        // This runs after the Steam count, so when both lists are non-empty the Obnotro list size
        // decides the label count. When both are null or empty, the count from the previous
        // display call is left as it was.
        listHistory.my_obnotro_list?.takeIf { it.isNotEmpty() }?.let {
            lineChart.get_XAxis().setxAxislabelCount(it.size)
        }


        // A null xList gives an empty label list, so the x axis is still reset rather than keeping
        // labels from a previous call.
        val xA = listHistory.xList
        // 传做x轴的数据
        val list = mutableListOf<Axis.HistoryPriceXAxis>()
        xA?.forEach {
            list.add(
                Axis.HistoryPriceXAxis(it.timeStamp, it.isDisplay)
            )
        }
        lineChart.get_XAxis().setxAxisStr(list)
        // 左侧y轴的数据
        val yA = listHistory.yList
        // yList is passed through unchanged, including null, and is read again below for the y
        // range.
        lineChart.get_YAxis().setyAxisStr(yA)


        // Lines must be set before notifyDataChanged below so the redraw uses the new series.
        lineChart.setLines(lines)


        if (yA != null) {
            if (yA.size > 0) {
                try {
                    val top = (yA[0]).toDouble()
                    val bottom = (yA[yA.size - 1]).toDouble()
                    lineChart.setYMax_Min(bottom, top)
                    lineChart.notifyDataChanged()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Builds the Obnotro series as a 5-wide line in #EDBFA2, one Entry per usable point.
     */
    private fun drawLineObnotro(obnotroList: List<HistoryTimePointPriceModel>): Line {
        val obnotroLine = Line()
        obnotroLine.setLineWidth(5)
        obnotroLine.setLineColor(Color.parseColor("#EDBFA2"))
        val list: MutableList<Entry> = ArrayList()
        // Entries are added from the last element back to the first, so the chart receives the
        // points in the reverse order of my_obnotro_list. The x value is the formatted date parsed
        // as a number, so a yyyyMMdd string such as "20240315" becomes 20240315.0.
        var i = obnotroList.size - 1
        while (i >= 0) {
            try {
                val dd = obnotroList[i].getPriceDateFmt()!!.toDouble()
                list.add(Entry(dd, obnotroList[i].getPriceAsYuan()!!.toDouble()))
            } catch (ex: Exception) {
            }
            i--
        }
        obnotroLine.setEntries(list)
        return obnotroLine
    }

    /**
     * Builds the Steam series as a 5-wide line in #B0CCEE, matching square2's colour resource.
     */
    private fun drawLineSteam(steamList: List<HistoryTimePointPriceModel>): Line {
        val steamLine = Line()
        steamLine.setLineWidth(5)
        steamLine.setLineColor(Color.parseColor("#B0CCEE"))
        val list: MutableList<Entry> = ArrayList()
        // This mirrors drawLineObnotro: the loop runs in reverse, the x value is the numeric
        // yyyyMMdd date, and points missing a date or price are skipped silently.
        var i = steamList.size - 1
        while (i >= 0) {
            try {
                val dd = steamList[i].getPriceDateFmt()!!.toDouble()
                val yy = steamList[i].getPriceAsYuan()!!.toDouble()
                list.add(Entry(dd, yy))
            } catch (ex: Exception) {

            }
            i--
        }
        steamLine.setEntries(list)
        return steamLine
    }

    /**
     * Resets chart-wide styling. Zoom is turned off on both axes, side padding is set to -30 on
     * the left and 15 on the right, and both axes use the perfect calculation mode with grey
     * #8E8E98 labels. The x axis line is light grey, while the y axis line is white against the
     * white background.
     */
    private fun initChatLine() {
        lineChart.get_MappingManager().setCurrent2Fat(true) // 设置全局变粗
        lineChart.get_MappingManager().setFatFactor(1.05f) // 变粗因子
        lineChart.setCanY_zoom(false)
        lineChart.setCanX_zoom(false)
        lineChart.set_paddingLeft(-30f)
        lineChart.set_paddingRight(15f)
        val _XAxis = lineChart.get_XAxis()
        _XAxis.setAxisWidth(1.0f)
        // The x-axis leg length is given in pixels, converted from 3dp through dp2px.
        _XAxis.setLeg(dp2px(3f))
        _XAxis.setCalWay(Axis.CalWay.perfect)
        _XAxis.setAxisColor(Color.parseColor("#F5F5F5"))
        // 字体
        _XAxis.setLabelColor(Color.parseColor("#8E8E98"))


        // The x axis gets a DefaultValueAdapter built with 0, and the y axis one built with 2.
        _XAxis.set_ValueAdapter(DefaultValueAdapter(0))
        // Y_axis
        val _YAxis = lineChart.get_YAxis()
        _YAxis.setCalWay(Axis.CalWay.perfect)
        // 坐标轴颜色
        _YAxis.setAxisColor(Color.WHITE)
        // 字体
        _YAxis.setLabelColor(Color.parseColor("#8E8E98"))
        _YAxis.set_ValueAdapter(DefaultValueAdapter(2))
    }
}
