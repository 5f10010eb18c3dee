/*
 * Shows one month of the sign-in calendar as a seven-column RecyclerView grid inside a padded
 * FrameLayout. The callback given at construction is handed to SignInCalendarGridAdapter. inflate
 * replaces the adapter's list with the month's dayList.
 */
package com.priritia.sonkwoandroid.sign.ui.calendar

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obnotro.base.ext.dp
import com.obnotro.base.work.date.CalendarMonthViewScreenData
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.sign.ui.SignInCalendarGridAdapter

class SignInCalendarMonthPageView(
    context: Context,
    val callback: SignInCalendarGridAdapter.Callback
) : FrameLayout(context) {

    /**
     * Declared lazy, but first read in init when it is set as the RecyclerView's adapter, so it is
     * in fact created during construction.
     */
    private val calendarGridAdapter by lazy { SignInCalendarGridAdapter(callback) }
    private val calendarGridRcv: RecyclerView

    init {
        layoutParams = viewGroupParams(true, true)
        updatePaddings(10.dp.toInt())
        calendarGridRcv = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true)
            // Seven columns, so each row holds the next seven entries of dayList in order.
            layoutManager = GridLayoutManager(context, 7)
            addItemDecoration(
                SimpleInnerSpaceViewItemLine(
                    15.dp.toInt()
                )
            )
            isNestedScrollingEnabled = false // 不支持嵌套滚动
            adapter = calendarGridAdapter
        }

        addView(this.calendarGridRcv)
    }

    fun inflate(data: CalendarMonthViewScreenData) {
        calendarGridAdapter.setList(data.dayList)
    }
}
