package com.priritia.sonkwoandroid.sign

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.date.CalendarMonthViewScreenData
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.priritia.R
import com.priritia.sonkwoandroid.sign.track.calendarDayClickEvent
import com.priritia.sonkwoandroid.sign.track.trackCalenderExpandClickEvent
import com.priritia.sonkwoandroid.sign.track.trackCalenderToScoreClickEvent
import com.priritia.sonkwoandroid.sign.track.trackCalenderToStoreClickEvent
import com.priritia.sonkwoandroid.sign.track.trackCalenderToTaskClickEvent
import com.priritia.sonkwoandroid.sign.track.trackCalenderTurnPageClickEvent
import com.priritia.sonkwoandroid.sign.ui.MonthAccSignInRewardCard
import com.priritia.sonkwoandroid.sign.ui.SignInCalendarMallCard
import com.priritia.sonkwoandroid.sign.ui.SignInCalendarTaskInfoCardV2
import com.priritia.sonkwoandroid.sign.ui.SignInExchangeListView
import com.priritia.sonkwoandroid.sign.ui.calendar.SignCalendarKitView
import com.priritia.sonkwoandroid.sign.ui.calendar.SignInCalendarTopView

/**
 * The daily sign-in calendar (route /appui/sign/SignInCalendarActivity): the header with the points
 * total, the month/week calendar that signs in today or makes up a past day, the monthly
 * accumulated-reward card, the task and mall cards and the points exchange list. SignInViewModel
 * loads and signs in; this screen draws its bizData whenever one of its events fires.
 */
class SignInCalendarActivity : AppCompatActivity() {

    /**
     * All cards draw from the one viewModel.bizData, and every observer below re-reads it rather
     * than the event value.
     */
    private lateinit var viewModel: SignInViewModel

    private lateinit var topView: SignInCalendarTopView
    private lateinit var calendarView: SignCalendarKitView
    private lateinit var monthRewardCard: MonthAccSignInRewardCard
    private lateinit var mallCard: SignInCalendarMallCard
    private lateinit var taskCard: SignInCalendarTaskInfoCardV2
    private lateinit var exchangeView: SignInExchangeListView

    private val topCallback = object : SignInCalendarTopView.Callback {
        override fun onTopViewPointsClicked() {
            trackCalenderToScoreClickEvent()
            routing("/appui/task/MyScoringActivity")
        }
    }

    private val calendarCallback = object : SignCalendarKitView.Callback {
        override fun onDayItemClicked(dayInfo: CalendarViewDayInfo) {
            // Tracked before the request, with the today and previous-day flags as they come from
            // the calendar.
            calendarDayClickEvent(
                clickSignInNormal = dayInfo.today,
                clickSignInBySup = dayInfo.previousThanToday
            )
            if (dayInfo.previousThanToday) {
                // A past day is made up after the user sees what it costs.
                viewModel.fetchTipDataForSignInBySup(dayInfo)
            } else {
                // Every day that is not in the past, today included, goes straight to
                // requestSignIn.
                viewModel.requestSignIn(dayInfo)
            }
        }

        override fun calendarDayIconGetter(dayInfo: CalendarViewDayInfo): Int? = null

        override val appPushSwitchOnInDevice: Boolean
            get() = NotificationManagerCompat.from(this@SignInCalendarActivity).areNotificationsEnabled()

        override fun onCalendarMonthWeekViewChangeClicked(currentMonthShow: Boolean): Boolean {
            // Tracks the view being switched to, the opposite of currentMonthShow. The method
            // always returns true.
            trackCalenderExpandClickEvent(!currentMonthShow)
            return true
        }

        override fun onCalendarMonthToPreviousClicked(currentMonthData: CalendarMonthViewScreenData): Boolean {
            // true tracks a turn to the previous month and false a turn to the next.
            trackCalenderTurnPageClickEvent(true)
            return true
        }

        override fun onCalendarMonthToNextClicked(currentMonthData: CalendarMonthViewScreenData): Boolean {
            trackCalenderTurnPageClickEvent(false)
            return true
        }

        override fun onCalendarMonthSelected(monthData: CalendarMonthViewScreenData) {
            viewModel.fetchSignInCalendarData(monthData)
        }

        override fun onSignInReminderSwitchClicked() {
            // Asks for the opposite of the value currently in bizData.
            viewModel.updateSignInReminderSwitch(!viewModel.bizData.signInReminderSwitch)
        }
    }

    private val monthRewardCallback = object : MonthAccSignInRewardCard.Callback {
        override fun getTotalDaysInMonth(): Int = viewModel.bizData.totalDaysInCurrentMonth

        // May be null, unlike the total day count.
        override fun getTotalSignedInDaysInMonth(): Int? = viewModel.bizData.totalSignInDaysInCurrentMonth
    }

    private val mallCallback = object : SignInCalendarMallCard.Callback {
        override fun onMallCardClicked() {
            // Card clicks are only tracked here. The member tip click does nothing, and no click
            // routes anywhere.
            trackCalenderToStoreClickEvent()
        }

        override fun onMallCardMemberTipClicked() {}

        override fun onMallCardToMallClicked() {
            trackCalenderToStoreClickEvent()
        }
    }

    private val taskCallback = object : SignInCalendarTaskInfoCardV2.Callback {
        override fun onTaskCardClicked() {
            trackCalenderToTaskClickEvent()
            routing("/appui/task/TaskCenterActivityV3")
        }
    }

    private val exchangeCallback = object : SignInExchangeListView.Callback {
        override fun toExchange() {
            // Goes to the same points page as the header, tracked with the same event.
            trackCalenderToScoreClickEvent()
            routing("/appui/task/MyScoringActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_calendar)
        viewModel = ViewModelProvider(this)[SignInViewModel::class.java]
        topView = findViewById(R.id.top_head_view)
        calendarView = findViewById(R.id.calendar_kit_view)
        monthRewardCard = findViewById(R.id.month_acc_sign_in_reward_card)
        mallCard = findViewById(R.id.sign_in_mall_card)
        taskCard = findViewById(R.id.sign_in_task_info_card)
        exchangeView = findViewById(R.id.sign_in_exchange_view)

        // The calendar is drawn first, then the sign-in data of the shown month screen is
        // requested. With no current month screen, nothing is fetched.
        viewModel.calendarUIDataFound.observe(this) {
            calendarView.inflateCalendarUI(viewModel.bizData, calendarCallback)
            viewModel.bizData.currentMonthScreen?.let { viewModel.fetchSignInCalendarData(it) }
        }
        viewModel.signInCalendarDataSetup.observe(this) {
            // Refreshes the calendar already drawn instead of inflating it again.
            calendarView.localRefresh()
        }
        viewModel.signInNonCalendarDataSetup.observe(this) {
            // The header, the calendar's non-calendar parts and the monthly reward card all redraw
            // on this one event.
            topView.inflate(viewModel.bizData, topCallback)
            calendarView.inflateNonCalendarData(viewModel.bizData)
            monthRewardCard.inflate(viewModel.bizData, monthRewardCallback)
        }
        viewModel.signInAdditionalDataSetup.observe(this) {
            mallCard.inflate(viewModel.bizData, mallCallback)
            taskCard.inflate(viewModel.bizData, taskCallback)
            exchangeView.inflate(viewModel.bizData.displayExchangeSKuAbroadList, exchangeCallback)
        }
        viewModel.signInResult.observe(this) { result ->
            result.error?.msg?.let { ToastUtil.showToast(this, it) }
            // Any error message is toasted, and the calendar is refreshed whether or not the
            // sign-in worked.
            calendarView.localRefresh()
        }

        // Three independent loads. Each answers through its own event observed above.
        viewModel.fetchCalendarUIData()
        viewModel.fetchSignInNonCalendarData(false)
        viewModel.fetchAdditionalData()
    }
}
