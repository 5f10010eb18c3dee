/*
 * Shows calendar days in a grid through BaseQuickAdapter, with one SignInCalendarGridItemView per
 * CalendarViewDayInfo. The shared Callback is handed to every item, so clicks and day icons are
 * decided by the owner.
 */
package com.priritia.sonkwoandroid.sign.ui

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.priritia.R
import com.priritia.sonkwoandroid.sign.ui.calendar.SignInCalendarGridItemView

class SignInCalendarGridAdapter(val callback: Callback) :
    BaseQuickAdapter<CalendarViewDayInfo, SignInCalendarGridAdapter.Holder>(R.layout.def_empty) {

    interface Callback {
        fun onDayItemClicked(dayInfo: CalendarViewDayInfo)

        fun calendarDayIconGetter(dayInfo: CalendarViewDayInfo): Int?
    }

    /**
     * Builds the item view in code, so the layout resource given to the base class is never
     * inflated for these holders.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(SignInCalendarGridItemView(parent.context))
    }

    override fun convert(holder: Holder, item: CalendarViewDayInfo) {
        holder.calendarItemView.inflate(
            dayInfo = item,
            callback = callback
        )
    }

    class Holder(val calendarItemView: SignInCalendarGridItemView) :
        BaseViewHolder(calendarItemView)
}
