/*
 * Shows one week of a sign-in calendar as a single grid row inside a padded FrameLayout. A
 * RecyclerView with a seven-column GridLayoutManager and 15dp inner spacing holds the days. Its
 * adapter is given the caller's callback. Each inflate call replaces the adapter's items with the
 * days of the given CalendarWeekViewData.
 */
package com.priritia.sonkwoandroid.sign.ui.calendar

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.base.work.date.CalendarWeekViewData
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.sign.ui.SignInCalendarGridAdapter

/**
 * 表示一行 日历生成的周一 ~ 周日的数据.
 * */
class SignInCalendarWeekPageView(
    context: Context,
    val callback: SignInCalendarGridAdapter.Callback
) : FrameLayout(context) {
    /**
     * Although lazy, the adapter is created in init, where it is assigned to the RecyclerView.
     */
    private val calendarGridAdapter by lazy { SignInCalendarGridAdapter(callback) }

    private val calendarGridRcv: RecyclerView

    init {
        layoutParams = viewGroupParams(true, true)
        updatePaddings(10.dp.toInt())
        calendarGridRcv = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true)

            /*一周 7 天*/
            layoutManager = GridLayoutManager(context, 7)
            addItemDecoration(SimpleInnerSpaceViewItemLine(15.dp.toInt()))

            // Keeps the grid out of nested scrolling, so scroll gestures are left to any scrolling
            // parent.
            isNestedScrollingEnabled = false

            adapter = calendarGridAdapter
        }
        addView(calendarGridRcv)
    }

    fun inflate(data: CalendarWeekViewData) {
        // Replaces the whole list on each call, so calling inflate again for another week shows
        // only that week.
        calendarGridAdapter.setList(data.dayList)
    }
}
