/*
 * Builds a sign-in calendar card entirely in code. The card has a top strip with a
 * consecutive-days streak and a reminder switch, a title row with previous and next arrows, seven
 * weekday headers, and two ViewPager2 pagers (week and month) stacked in one FrameLayout. Callers
 * feed page data through inflateCalendarUI, which creates both adapters on its first call and
 * refills them on later calls; streak and switch state come through inflateNonCalendarData and
 * checkAppPushSwitchInDevice. Arrow, toggle and switch clicks go to the Callback first, and the
 * arrows and toggle act only when it returns true. The monthMode setter keeps pager visibility,
 * arrow visibility, toggle state and title text in step.
 */
package com.priritia.sonkwoandroid.sign.ui.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.dp
import com.obnotro.base.work.date.CalendarMonthViewScreenData
import com.obnotro.base.work.date.CalendarWeekViewData
import com.obnotro.base.work.date.DayOfWeekEnum
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.sign.SignInCalendarBizData
import com.priritia.sonkwoandroid.sign.ui.SignInCalendarGridAdapter
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class SignCalendarKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val FADE_DURATION = 300L
    }

    /**
     * Set only by inflateCalendarUI. Until then every click handler and the switch check see null:
     * clicks do nothing and the switch reads as unselected.
     */
    private var outerDelegate: Callback? = null
    private val weekView: ViewPager2
    private val monthView: ViewPager2
    /**
     * Holds the label, the day count and the unit text, which inflateNonCalendarData shows or
     * hides as a group. It is filled in init, in that order.
     */
    private val continuousSignInViews: MutableList<View> by lazy {
        mutableListOf()
    }
    /**
     * The middle view of continuousSignInViews; it is the only one whose text changes after init.
     */
    private val continuousSignInDaysView: TextView
    private val signInReminderSwitch: View
    private val calendarTitleView: TextView
    private val toPreviousBtn: View
    private val toNextBtn: View
    private val monthWeekToggleBtn: View
    /**
     * Both adapters stay null until the first inflateCalendarUI. While monthAdapter is null, both
     * month lookups below return null.
     */
    private var monthAdapter: MonthPagerAdapter? = null
    private var weekAdapter: WeekPagerAdapter? = null
    /**
     * Setting true shows the month pager and arrows and hides the week pager; false does the
     * reverse. The title then shows the month pager's current page in month mode, or the month
     * flagged currentMonthScreen in week mode. Example: paging back one month and then switching
     * to week mode returns the title to the flagged month.
     */
    var monthMode: Boolean = false
        set(value) {
            field = value
            monthView.visibility = if(value) View.VISIBLE else View.GONE
            weekView.visibility = if(!value) View.VISIBLE else View.GONE
            monthWeekToggleBtn.isSelected = value
            // The arrows follow the month pager's visibility just set above, so they show only in
            // month mode.
            toPreviousBtn.isVisible = monthView.visibility == View.VISIBLE
            toNextBtn.isVisible = monthView.visibility == View.VISIBLE
            (if(monthMode) {
                currentDisplayMonthData
            } else {
                currentMonthScreen
            })?.screenDisplayTitle?.apply {
                calendarTitleView.text = this
            }
        }
    private val calendarViewWrapper :ViewGroup
    /**
     * Runs on every month page selection, including the programmatic jumps in inflateCalendarUI
     * and the arrow moves. It reports the newly shown month to the callback, then updates the
     * title. It does not check monthMode.
     */
    private val monthChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentDisplayMonthData?.apply {
                outerDelegate?.onCalendarMonthSelected(this)
                calendarTitleView.text = this.screenDisplayTitle
            }
        }
    }
    private val weekChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
        }
    }

    /**
     * Creates every child, adds them, and applies the constraints. The final monthMode assignment
     * runs the setter so the initial visibility matches week mode.
     */
    init {
        // A 50dp header band. The streak views, the switch and its tip are centred or aligned
        // against it.
        val topCard = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 50.dp.toInt())
            resources.getCompatDrawable(R.drawable.bg_sign_in_calendar_card_top)?.apply {
                background = this
            }
        }
        // Its top is tied to topCard and its bottom to the calendar wrapper with a 30dp offset, so
        // its height follows whichever pager is showing.
        val bottomCard = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, matchHeight = true)
            // Only two entries of the radius array are non-zero, so just those corners are rounded
            // by 10dp.
            buildShapeRect(R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(0f, 0f, 10.dp, 10.dp)
            )?.apply {
                background = this
            }
        }

        val streakFlattenTxt = "已连续签到"
        val streakFlattenTxtSize = com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary
        val streakFlattenTxtColor = com.obnotro.library_common.R.color.color_101012
        val streakFlattenTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(streakFlattenTxtSize))
            setTextColor(resources.getCompatColor(streakFlattenTxtColor))
            textBold()
            textLinesLimit(1)
            text = streakFlattenTxt
        }
        continuousSignInViews.add(streakFlattenTextView)

        val signDaysTxtSize = com.obnotro.library_common.R.dimen.bsc_title_primary
        val signDaysTxtColor = R.color.color_ED7C48
        val signDaysTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Fixed at 20dp high, with a 20dp minimum width set as a match-constraint minimum.
            layoutParams = ConstraintParams(heightPX = 20.dp.toInt()).apply {
                matchConstraintMinWidth = 20.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(signDaysTxtSize))
            setTextColor(resources.getCompatColor(signDaysTxtColor))
            textBold()
            textLinesLimit(1)
            // Stays empty until inflateNonCalendarData supplies a day count.
            text = ""
            gravity = Gravity.CENTER
            updatePaddings(start = 7.dp.toInt())
            background = buildShapeRect(R.color.bsc_color_white, cornersRadiusPx = 2.dp)
        }
        continuousSignInDaysView = signDaysTextView
        continuousSignInViews.add(signDaysTextView)

        val signDaysFlattenTxt = "天"
        val signDaysFlattenTxtSize = com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary
        val signDaysFlattenTxtColor = com.obnotro.library_common.R.color.color_101012
        val signDaysFlattenTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(signDaysFlattenTxtSize))
            setTextColor(resources.getCompatColor(signDaysFlattenTxtColor))
            textBold()
            textLinesLimit(1)
            text = signDaysFlattenTxt
        }
        continuousSignInViews.add(signDaysFlattenTextView)

        val pushTip = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = "签到提醒"
        }
        // Overrides the START gravity set just above with CENTER, and adds the tip icon before the
        // text with 3dp spacing.
        pushTip.apply {
            gravity = Gravity.CENTER
            setDrawableStart(resources.getCompatDrawable(R.drawable.ic_sign_in_tip), 3.dp.toInt())
        }

        // Its look comes from a two-image selector background. The class only changes its
        // isSelected state, and only in inflateNonCalendarData and checkAppPushSwitchInDevice.
        signInReminderSwitch = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 28.dp.toInt(), heightPX = 16.dp.toInt())
            buildImgSelector(
                imageIdOn = R.drawable.ic_switch_on_84,
                imageIdOff = R.drawable.ic_switch_off_84,
                onWithPress = false
            )?.apply {
                background = this
            }
            // The click only forwards to the callback and does not flip isSelected. The shown
            // state changes on the next data call.
            this.setOnClickListener {
                outerDelegate?.onSignInReminderSwitchClicked()
            }
        }

        val calendarTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 34.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        // Starts empty. The monthMode setter and monthChangedCallback are the only writers of its
        // text.
        calendarTitleView = calendarTitle

        // One label per weekday. They are later chained in this order, Sunday through Saturday,
        // under the title.
        val sundayView = context.fabricateDayOfWeekView(DayOfWeekEnum.SUNDAY.index)
        val mondayView = context.fabricateDayOfWeekView(DayOfWeekEnum.MONDAY.index)
        val tuesdayView = context.fabricateDayOfWeekView(DayOfWeekEnum.TUESDAY.index)
        val wednesdayView = context.fabricateDayOfWeekView(DayOfWeekEnum.WEDNESDAY.index)
        val thursdayView = context.fabricateDayOfWeekView(DayOfWeekEnum.THURSDAY.index)
        val fridayView = context.fabricateDayOfWeekView(DayOfWeekEnum.FRIDAY.index)
        val saturdayView = context.fabricateDayOfWeekView(DayOfWeekEnum.SATURDAY.index)

        // Does nothing until a month page exists. It asks the callback with the month now shown,
        // and moves back one page only on a true answer. It stays hidden until month mode turns
        // on.
        toPreviousBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX =  40.dp.toInt(),
                heightPX =  40.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            this.setImageDrawable(this.resources.getCompatDrawable(R.drawable.ic_arrow_left_12))
            this.setOnClickListener {
                currentDisplayMonthData?.also {
                    if (outerDelegate?.onCalendarMonthToPreviousClicked(it) == true) {
                        toPreviousMonth()
                    }
                }
            }
            ObnotroUIUtil.hide(this)
        }

        // Mirror of toPreviousBtn: it asks onCalendarMonthToNextClicked and moves forward one page
        // on a true answer.
        toNextBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX =  40.dp.toInt(),
                heightPX =  40.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            this.setImageDrawable(this.resources.getCompatDrawable(R.drawable.ic_arrow_right_12))
            this.setOnClickListener {
                currentDisplayMonthData?.also {
                    if (outerDelegate?.onCalendarMonthToNextClicked(it) == true) {
                        toNextMonth()
                    }
                }
            }
            ObnotroUIUtil.hide(this)
        }

        // Both pagers sit in this FrameLayout and overlap, so visibility alone decides which one
        // shows.
        calendarViewWrapper = FrameLayout(context).apply {
            this.id = View.generateViewId()
            this.layoutParams =  ConstraintParams(matchWidth = true)
        }

        // Swiping is disabled, so the week page changes only through setCurrentItem in
        // inflateCalendarUI.
        weekView = ViewPager2(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = FrameParams(matchWidth = true)
            this.isNestedScrollingEnabled = false
            this.isUserInputEnabled = false
        }

        // Unlike the week pager, this one keeps user swiping. It starts hidden and is shown by the
        // monthMode setter.
        monthView = ViewPager2(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = FrameParams(matchWidth = true)
            this.isNestedScrollingEnabled = false
            ObnotroUIUtil.hide(this)
        }
        //月周切换按钮
        monthWeekToggleBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX =  44.dp.toInt(),
                heightPX =  44.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Up and down arrow images follow the selected state that the monthMode setter gives
            // this button. If the selector cannot be built, the image is cleared.
            buildImgSelector(
                imageIdOn = R.drawable.ic_arrow_up_12,
                imageIdOff = R.drawable.ic_arrow_down_12,
                onWithPress = false
            )?.apply {
                setImageDrawable(this)
            } ?: setImageDrawable(null)
            // Passes the mode before the switch, and toggles only when the callback answers true.
            this.setOnClickListener {
                if (outerDelegate?.onCalendarMonthWeekViewChangeClicked(this@SignCalendarKitView.monthMode) == true) {
                    toggleCalendarMonthWeek()
                }
            }
        }
        calendarViewWrapper.addAll(weekView, monthView)

        // Children draw in the order they are added, so the two cards come first and the texts and
        // buttons are painted over them.
        addAll(
            topCard,
            bottomCard,
            streakFlattenTextView,
            signDaysTextView,
            signDaysFlattenTextView,
            pushTip,
            signInReminderSwitch,
            toPreviousBtn,
            calendarTitle,
            toNextBtn,
            sundayView, mondayView, tuesdayView, wednesdayView, thursdayView, fridayView, saturdayView,
            calendarViewWrapper,
            monthWeekToggleBtn
        )

        // clone reads the layout params of the children already added, so it must follow addAll.
        // applyTo then writes all the constraints back at once.
        ConstraintSet().apply {
            clone(this@SignCalendarKitView)

            top_to_top_of_parent(topCard)
            fill_horizontal_of_parent(topCard, 15.dp.toInt())

            top_to_bottom_of(bottomCard, topCard)
            // Ties the white card's height to the pager area, so the card grows or shrinks when
            // switching between the week and month pagers.
            bottom_to_bottom_of(bottomCard, calendarViewWrapper, -30.dp.toInt())
            fill_horizontal_of_parent(bottomCard, 15.dp.toInt())

            center_vertical_of(streakFlattenTextView, topCard)
            start_to_start_of(streakFlattenTextView, topCard, 10.dp.toInt())

            center_vertical_of(signDaysTextView, topCard)
            start_to_end_of(signDaysTextView, streakFlattenTextView, 5.dp.toInt())

            center_vertical_of(signDaysFlattenTextView, topCard)
            start_to_end_of(signDaysFlattenTextView, signDaysTextView, 5.dp.toInt())

            top_to_top_of(signInReminderSwitch, topCard, 8.dp.toInt())
            end_to_end_of(signInReminderSwitch, topCard)

            center_vertical_of(pushTip, signInReminderSwitch)
            end_to_start_of(pushTip, signInReminderSwitch, 5.dp.toInt())

            top_to_bottom_of(calendarTitle, topCard)
            center_horizontal_of_parent(calendarTitle)

            center_vertical_of(toPreviousBtn, calendarTitle)
            start_to_start_of(toPreviousBtn, topCard)

            center_vertical_of(toNextBtn, calendarTitle)
            end_to_end_of(toNextBtn, topCard)

            // The seven headers form a horizontal chain, each linked to its neighbours. The chain
            // runs from 10dp inside topCard's start to 10dp inside its end.
            top_to_bottom_of(sundayView, calendarTitle)
            start_to_start_of(sundayView, topCard, 10.dp.toInt())
            end_to_start_of(sundayView, mondayView)

            top_to_bottom_of(mondayView, calendarTitle)
            start_to_end_of(mondayView, sundayView)
            end_to_start_of(mondayView, tuesdayView)

            top_to_bottom_of(tuesdayView, calendarTitle)
            start_to_end_of(tuesdayView, mondayView)
            end_to_start_of(tuesdayView, wednesdayView)

            top_to_bottom_of(wednesdayView, calendarTitle)
            start_to_end_of(wednesdayView, tuesdayView)
            end_to_start_of(wednesdayView, thursdayView)

            top_to_bottom_of(thursdayView, calendarTitle)
            start_to_end_of(thursdayView, wednesdayView)
            end_to_start_of(thursdayView, fridayView)

            top_to_bottom_of(fridayView, calendarTitle)
            start_to_end_of(fridayView, thursdayView)
            end_to_start_of(fridayView, saturdayView)

            top_to_bottom_of(saturdayView, calendarTitle)
            start_to_end_of(saturdayView, fridayView)
            end_to_end_of(saturdayView, topCard,10.dp.toInt())

            // The pagers sit under the weekday row with the same 15dp side inset as the cards.
            top_to_bottom_of(calendarViewWrapper, sundayView)
            fill_horizontal_of_parent(calendarViewWrapper, 15.dp.toInt())

            // The toggle button's bottom is aligned with the white card's bottom, placing it in
            // the strip below the pager.
            bottom_to_bottom_of(monthWeekToggleBtn, bottomCard)
            center_horizontal_of_parent(monthWeekToggleBtn)

            applyTo(this@SignCalendarKitView)
        }
        // Runs the setter once: hides the month pager and arrows and shows the week pager. The
        // title stays empty because no adapter exists yet.
        monthMode = false
    }

    /**
     * The callback passed on the first call is captured by both adapters and their page views.
     * Later calls update outerDelegate but reuse the existing adapters. Unregistering before
     * registering keeps monthChangedCallback from being added twice.
     */
    fun inflateCalendarUI(bizData: SignInCalendarBizData, callback: Callback) {
        this.outerDelegate = callback
        if(monthAdapter == null){
            monthAdapter = MonthPagerAdapter(context, callback)
            monthView.adapter = monthAdapter
            monthView.unregisterOnPageChangeCallback(monthChangedCallback)
            monthView.registerOnPageChangeCallback(monthChangedCallback)
        }
        if(weekAdapter == null){
            weekAdapter = WeekPagerAdapter(context, callback)
            weekView.adapter = weekAdapter
        }
        // Replaces the month pages and keeps all of them attached by setting the offscreen limit
        // to the list size; an empty list gets -1, ViewPager2's default. It then jumps without
        // animation to the first month flagged currentMonthScreen. Example: with three months and
        // the flag on index 2, the limit becomes 3 and the pager jumps to page 2, which fires
        // monthChangedCallback.
        bizData.calendarMonthViewScreenList.also {  monthList ->
            monthAdapter!!.apply {
                clear()
                addAll(monthList)
               monthView.offscreenPageLimit = if (monthList.isNotEmpty()) monthList.size else -1
               val define = monthList.indexOfFirst { it.currentMonthScreen }
               if(define>= 0 && monthView.currentItem != define){
                   monthView.setCurrentItem(define,false)
               }
            }
        }
        // Same refill for weeks, jumping to the first week flagged todayWeek. If no week is
        // flagged, the current page stays.
        bizData.calendarWeekViewScreenList.also {  weekList->
            weekAdapter!!.apply {
                clear()
                addAll(bizData.calendarWeekViewScreenList)
               weekView.offscreenPageLimit = if (weekList.isNotEmpty()) weekList.size else -1
                val define = weekList.indexOfFirst { it.todayWeek }
                if(define>= 0 && weekView.currentItem != define){
                    weekView.setCurrentItem(define,false)
                }
            }
        }
    }

    /**
     * Rebinds every page of both pagers without changing their lists. It does nothing before the
     * first inflateCalendarUI.
     */
    fun localRefresh() {
        monthAdapter?.notifyDataSetChanged()
        weekAdapter?.notifyDataSetChanged()
    }

    fun inflateNonCalendarData(bizData: SignInCalendarBizData) {
        // Selected only when the device push flag from the callback is true and bizData's flag is
        // exactly true; a null flag counts as off.
        signInReminderSwitch.isSelected = outerDelegate?.appPushSwitchOnInDevice == true && bizData.signInReminderSwitch == true
        // A null day count hides all three streak views through ObnotroUIUtil.inVisible. Any
        // number shows them, and for example 5 is written as "5".
        if(null != bizData.accContinuousSignInDays){
            continuousSignInViews.forEach {
                ObnotroUIUtil.visible(it)
            }
            continuousSignInDaysView.text = bizData.accContinuousSignInDays.toString()
        }else{
            continuousSignInViews.forEach {
                ObnotroUIUtil.inVisible(it)
            }
        }
    }

    /**
     * Applies the same switch rule as inflateNonCalendarData but leaves the streak views
     * untouched.
     */
    fun checkAppPushSwitchInDevice(bizData: SignInCalendarBizData) {
        signInReminderSwitch.isSelected = outerDelegate?.appPushSwitchOnInDevice == true && bizData.signInReminderSwitch == true
    }

    /**
     * Returns the month under the month pager's current item. It is null before the adapter
     * exists, or when the item index is outside the list, since getOrNull covers that case.
     */
    val currentDisplayMonthData get() :CalendarMonthViewScreenData? {
        return if(null != monthAdapter) {
            monthAdapter!!.allData.getOrNull(monthView.currentItem)
        }else{
            null
        }
    }

    /**
     * Finds the first month flagged currentMonthScreen. When none is flagged, indexOfFirst gives
     * -1 and getOrNull(-1) returns null.
     */
    private val currentMonthScreen get() :CalendarMonthViewScreenData? {
        return if(null != monthAdapter) {
            val index = monthAdapter!!.allData.map {
                it.currentMonthScreen
            }.indexOfFirst { it }
            monthAdapter!!.allData.getOrNull(index)
        }else{
            null
        }
    }

    /**
     * Goes through the monthMode setter, so visibility, arrows and title all update.
     */
    private fun toggleCalendarMonthWeek() {
        monthMode = !monthMode
    }

    /**
     * Moves back one page with animation. Any exception is swallowed, leaving the pager on its
     * current page.
     */
    private fun toPreviousMonth() {
        try {
            monthView.setCurrentItem(monthView.currentItem - 1)
        } catch (_: Exception) {
        }
    }

    /**
     * Moves forward one page with animation. Any exception is swallowed, just as in
     * toPreviousMonth.
     */
    private fun toNextMonth() {
        try {
            monthView.setCurrentItem(monthView.currentItem + 1)
        } catch (_: Exception) {
        }
    }

    /**
     * Builds a 34dp square, centred weekday label. Its text is the title for the given index, or
     * empty when that title is null.
     */
    private fun Context.fabricateDayOfWeekView(index: Int): View {
        val params = ConstraintParams(
            widthPX = 34.dp.toInt(),
            heightPX = 34.dp.toInt()
        )
        // the first weekday heads the header chain
        if (index == 0) {
            // Spread-inside places the first and last links at the chain's ends and spaces the
            // rest evenly. The style takes effect only on the chain's head view.
            params.horizontalChainStyle = ConstraintSet.CHAIN_SPREAD_INSIDE
        }
        return AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = params
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = DayOfWeekEnum.parseIndex(index).title ?: ""
            // Replaces the START gravity set above, so the label ends up centred.
            gravity = Gravity.CENTER
        }
    }

   /**
    * Extends the grid adapter's callback, so the same object can be handed to the month and week
    * page views. Its Boolean answers gate the toggle and arrow actions.
    */
   interface Callback: SignInCalendarGridAdapter.Callback{

        /**
         *  周月类型切换按钮点击
         *  @return true：可以切换
         */
        fun onCalendarMonthWeekViewChangeClicked(currentMonthShow:Boolean):Boolean

        /**
         * 日历点击：切换至上一月
         * @param currentMonthData 当前所在月份
         * @return true：可以切换
         */
        fun onCalendarMonthToPreviousClicked(currentMonthData: CalendarMonthViewScreenData):Boolean

        /**
         * 日历点击：切换至下一月
         * @param currentMonthData 当前所在月份
         * @return true：可以切换
         */
        fun onCalendarMonthToNextClicked(currentMonthData: CalendarMonthViewScreenData):Boolean

        /**
         * 页面选中，切换显示日历的月份
         * @param monthData 即将展示的月份。
         */
        fun onCalendarMonthSelected(monthData : CalendarMonthViewScreenData)

        /**
         * 开关点击
         */
        fun onSignInReminderSwitchClicked()

        /**
         * app push功能是否开启
         */
        val appPushSwitchOnInDevice : Boolean
    }

    /**
     * Each page is a new SignInCalendarMonthPageView holding the shared callback. Binding happens
     * in MonthHolder.setData.
     */
    private class MonthPagerAdapter(context: Context, val callback: Callback) :
        RecyclerArrayAdapter<CalendarMonthViewScreenData>(context) {
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            return MonthHolder(SignInCalendarMonthPageView(context, callback))
        }
    }

    /**
     * Redraws the page view with the month given at bind time. The as? cast skips binding if the
     * item view is of another type.
     */
    private class MonthHolder(itemView: SignInCalendarMonthPageView) : BaseViewHolder<CalendarMonthViewScreenData>(itemView) {
        override fun setData(data: CalendarMonthViewScreenData) {
            (itemView as? SignInCalendarMonthPageView)?.apply {
                inflate(data)
            }
        }
    }

    /**
     * Week counterpart of MonthPagerAdapter: it builds a SignInCalendarWeekPageView per page with
     * the same callback.
     */
    private class WeekPagerAdapter(context: Context, val callback: Callback) :
        RecyclerArrayAdapter<CalendarWeekViewData>(context) {
        override fun OnCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): WeekHolder {
            return WeekHolder(SignInCalendarWeekPageView(context, callback))
        }
    }

    /**
     * Redraws the week page view with the week given at bind time. The as? cast skips binding for
     * any other view type.
     */
    private class WeekHolder(itemView: SignInCalendarWeekPageView) : BaseViewHolder<CalendarWeekViewData>(itemView) {
        override fun setData(data: CalendarWeekViewData) {
            (itemView as? SignInCalendarWeekPageView)?.apply {
                inflate(data)
            }
        }
    }
}
