/*
 * Holds the state of a sign-in calendar screen by mapping server responses into mutable UI lists
 * on one object. These cover the sign-in summary, records, rewards, membership, tasks, banner and
 * point-exchange items. checkInitialCalendarUIData builds the month screens and week screens once.
 * inflateDataToCalendar then attaches records to today and earlier days and rewards to later days,
 * and syncCalendarBySignedDay spreads one day's data to every matching day object. Records and
 * rewards must be saved before inflating, and the month screens must exist before
 * saveAccSignInRewardInMonth, which reads totalDaysInCurrentMonth; some save methods also write
 * through to MainActivity.userInfo.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserMemberInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.isMember
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryTaskCenterResponse
import com.obnotro.base.dal.endpoints.main.response.QueryObnotroBeansExchangeResponse
import com.obnotro.base.work.date.CalendarMeteInfoEngin
import com.obnotro.base.work.date.CalendarMonthViewScreenData
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.obnotro.base.work.date.CalendarWeekViewData
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.sign.data.SignInRecordUIData
import com.priritia.sonkwoandroid.sign.data.SignInRewardUIData
import com.priritia.sonkwoandroid.sign.data.ObnotroBeansExchangeItemData
import com.priritia.sonkwoandroid.slot.SignInBannerAppSlotUIData
import com.priritia.sonkwoandroid.taskcenter.v3.TaskSectionGroupUIData

import java.text.SimpleDateFormat

import unnamed.QueryUserSignInCommonInfoResponse
import unnamed.SignInRecordModel
import unnamed.SignInRewardModel

class SignInCalendarBizData(
    var accContinuousSignInDays: Int? = null,
    var totalSignInDaysInCurrentMonth: Int? = null,
    var userTotalPoints: String? = null,
    var allowSignInBySupEarliestTimePoint: Long = 0L,
) {
    /**
     * Stays null until addRewardForSignIn first runs, so hasRewardListData can tell "never loaded"
     * apart from "loaded but empty".
     */
    var rewardForSignInList : MutableList<SignInRewardUIData>? = null

    val calendarMonthViewScreenList: MutableList<CalendarMonthViewScreenData> by lazy {
        ArrayList()
    }

    val calendarWeekViewScreenList: MutableList<CalendarWeekViewData> by lazy {
        ArrayList()
    }

    val accSignInRewardInMonthList: MutableList<SignInRewardUIData> by lazy {
        ArrayList()
    }

    val userSignInRecordList: MutableList<SignInRecordUIData> by lazy {
        ArrayList()
    }

    /// 聚合功能模块仅支持单张Banner展示
    var bannerSlot: SignInBannerAppSlotUIData? = null

    val taskGroupList: MutableList<TaskSectionGroupUIData> by lazy {
        ArrayList()
    }

    /// 会员信息
    var userIsMember: Boolean = false
    var memberIsAgreedVip: Boolean = false
    var memberPointMultiplier: String? = null
    var upgradeMemberScore: String = ""

    /// 通用积分兑换SKU列表
    /// *大陆地区*
    val exchangeSkuNativeList: MutableList<ObnotroBeansExchangeItemData> by lazy {
        ArrayList()
    }

    // 国外地区SKU
    val exchangeSkuAbroadList: MutableList<ObnotroBeansExchangeItemData> by lazy {
        ArrayList()
    }

    /**
     * Both lists are merged and reshuffled on every read, so two reads can return different items;
     * the result has at most 6 items, fewer when the two lists hold fewer in total.
     */
    val displayExchangeSKuAbroadList: List<ObnotroBeansExchangeItemData>
        get() {
            return (exchangeSkuNativeList + exchangeSkuAbroadList).shuffled().take(6)
        }

    /**
     * Null means no local choice has been saved yet, so the getter below falls back to the user
     * info's push_sign_in_tip, then to false.
     */
    private var _signInReminderSwitch: Boolean? = null
    val signInReminderSwitch: Boolean
        get() = _signInReminderSwitch ?: MainActivity.userInfo?.push_sign_in_tip ?: false

    /**
     * Keeps the local value and the user info in step; a null value is kept locally but stored as
     * false in the user info, which is then written back through setUserInfo.
     */
    private fun set_signInReminderSwitch(value: Boolean?) {
        _signInReminderSwitch = value
        MainActivity.userInfo?.let {
            it.push_sign_in_tip = value ?: false
            MainActivity.setUserInfo(it)
        }
    }

    /**
     * Null when the month screens are not built yet or no day in the current month screen is
     * flagged as today.
     */
    val todayDayInfo: CalendarViewDayInfo?
        get() {
            return currentMonthScreen?.dayList?.find { it.today }
        }

    val currentMonthScreen: CalendarMonthViewScreenData?
        get() {
            return calendarMonthViewScreenList.find { it.currentMonthScreen }
        }

    val allDaysInCurrentMonthScreen: List<CalendarViewDayInfo>
        get() {
            return currentMonthScreen?.dayList ?: emptyList()
        }

    val totalDaysInCurrentMonth: Int
        get() {
            return currentMonthScreen?.totalDaysInCurrentMonth ?: 0
        }

    val allDaysInCalendarMonth: List<CalendarViewDayInfo>
        get() {
            return calendarMonthViewScreenList.flatMap { it.dayList }
        }

    /**
     * Gives -1 when no reward in the list has been received.
     */
    val indexOfLastReceivedRewardByAccInMonth: Int
        get() {
            return accSignInRewardInMonthList.indexOfLast { it.hasReceivedByAccInMonth }
        }

    val hasRewardListData: Boolean
        get() = rewardForSignInList != null

    companion object {
        /**
         * These two values are passed as the earlier and later limits to
         * buildCalendarMonthScreenDataList in checkInitialCalendarUIData.
         */
        const val CALENDAR_MONTH_PREVIOUS_LIMIT = 11
        const val CALENDAR_MONTH_NEXT_LIMIT = 1
    }

    /**
     * Returns true only when the month list was empty on entry and was built by this call; the
     * week list is checked and built on its own, so it may be built even when this returns false.
     */
    fun checkInitialCalendarUIData(): Boolean {
        val calendarMonthViewScreenDataListEmpty = calendarMonthViewScreenList.isEmpty()
        val calendarWeekDataListEmpty = calendarWeekViewScreenList.isEmpty()
        if (calendarMonthViewScreenDataListEmpty) {
            calendarMonthViewScreenList.clear()
            val screenList =
                CalendarMeteInfoEngin.buildCalendarMonthScreenDataList(
                    CALENDAR_MONTH_PREVIOUS_LIMIT,
                    CALENDAR_MONTH_NEXT_LIMIT
                )
            calendarMonthViewScreenList.addAll(screenList)
        }
        if (calendarWeekDataListEmpty) {
            // Read after the month list is filled, so on a first call the week days can be matched
            // against the freshly built current month screen.
            val allDaysInCurrentMonth = allDaysInCurrentMonthScreen
            calendarWeekViewScreenList.clear()
            val weekScreenList =
                CalendarMeteInfoEngin.buildCalendarWeekDataList(0).map { week ->
                    val year = week.year
                    val month = week.monthOfYear
                    val weekInMonth = week.weekInMonth
                    val days =
                        week.dayList.map { dayInfo ->
                            allDaysInCurrentMonth.find { it.startTimePoint == dayInfo.startTimePoint }
                                ?: dayInfo
                        }
                    return@map CalendarWeekViewData(year, month, weekInMonth, days)
                }
            calendarWeekViewScreenList.addAll(weekScreenList)
        }
        return calendarMonthViewScreenDataListEmpty
    }

    // 签到偏好设置存储
    fun saveSignInReminderSwitch(switchState: Boolean) {
        set_signInReminderSwitch(switchState)
    }

    fun saveUserSignInCommonInfo(response: QueryUserSignInCommonInfoResponse) {
        // A missing or non-numeric value clears the streak to null.
        accContinuousSignInDays = response.accContinuousDays?.toIntOrNull()
        // A missing or non-numeric part counts as 0: points "30" with historyPoints "abc" gives a
        // total of "30".
        val points = response.points?.toIntOrNull() ?: 0
        val historyPoints = response.historyPoints?.toIntOrNull() ?: 0
        userTotalPoints = (points + historyPoints).toString()
        MainActivity.userInfo?.let {
            it.score = points
            it.history_score = historyPoints
            MainActivity.setUserInfo(it)
        }
    }

    fun saveAllowSignInBySupEarliestDate(date: String) {
        // A blank date becomes null, which makes parse throw; that and any unparsable date are
        // caught below, so the previous time point is kept.
        val dateTimeStr = date.takeIf { it.isNotBlank() }
        val timePoint: Long? = try {
            // SimpleDateFormat parses in the device's default time zone, so the stored value is
            // local midnight of that date in milliseconds.
            SimpleDateFormat("yyyy-MM-dd").parse(dateTimeStr)?.time
        } catch (e: Exception) {
            null
        }

        timePoint?.let { allowSignInBySupEarliestTimePoint = it }
    }

    /**
     * Appends without clearing, so calling it again with the same records adds them a second time;
     * records whose mapping gives null are dropped.
     */
    fun saveSignInRecord(recordList: List<SignInRecordModel>) {
        val mappedData =
            recordList.mapNotNull { rawRecord ->
                SignInRecordUIData.mapFromModel(rawRecord)
            }
        userSignInRecordList.addAll(mappedData)
    }

    fun addRewardForSignIn(rewardList: List<SignInRewardModel>){
        val mappedData =
            rewardList.mapNotNull { rawRecord ->
                SignInRewardUIData.mapFromModelWithPostSignInReward(rawRecord)
            }
        if(rewardForSignInList == null){
            rewardForSignInList = mutableListOf()
        }
        rewardForSignInList?.addAll(mappedData)

    }

    fun addSignInRecord(addedSignInRecord: SignInRecordUIData) {
        userSignInRecordList.add(addedSignInRecord)
    }

    /**
     * Clears first, then gives each reward its position in the input list as dataIndex and sets
     * its received state from totalSignInDaysInCurrentMonth (0 when null) against the days in the
     * current month.
     */
    fun saveAccSignInRewardInMonth(rewardList: List<SignInRewardModel>) {
        accSignInRewardInMonthList.clear()
        val rewardDataList =
            rewardList.mapIndexed { rewardIndex, rawRewardModel ->
                val rewardData =
                    SignInRewardUIData.mapFromModelWithAccSignInRewardInMonth(rawRewardModel)
                rewardData.also {
                    it.dataIndex = rewardIndex
                    it.checkHasReceivedByAccSignIn(totalSignInDaysInCurrentMonth ?: 0, totalDaysInCurrentMonth)
                }
            }
        // If even one reward maps to a null type, none are added and the list stays empty.
        if (rewardDataList.none { it.rewardTypeEnum == null }) {
            accSignInRewardInMonthList.addAll(rewardDataList)
        }
    }

    // 今天及之前的日期填充签到记录，之后的日期填充签到奖励
    fun inflateDataToCalendar(month: CalendarMonthViewScreenData) {
        // Each day up to and including today gets the first record whose srcDateTimePoint falls on
        // that day; a day with no match keeps its earlier customData but is still marked as set.
        month.dayList.filter { it.previousThanToday || it.today }
            .map { dayInfo ->
                val belongToSignIn = userSignInRecordList.find { dayInfo.checkInThisDay(it.srcDateTimePoint) }
                if (belongToSignIn != null) {
                    dayInfo.customData = belongToSignIn
                }
                dayInfo.customDataHasSet = true
            }
        // Later days look only in rewardForSignInList; when that list is null or empty, no reward
        // is attached, but each day is still marked as set.
        month.dayList.filter { it.nextThanToday }
            .map { dayInfo ->
                val belongToReward = rewardForSignInList?.takeIf { it.isNotEmpty() }
                    ?.find { dayInfo.checkInThisDay(it.srcDateTimePoint) }
                if (belongToReward != null) {
                    dayInfo.customData = belongToReward
                }
                dayInfo.customDataHasSet = true
            }
        month.customDataHasSet = true
    }

    /**
     * Copies the data to every day object across all month screens that has the same start time,
     * so each screen showing that date stays consistent.
     */
    fun syncCalendarBySignedDay(signedInDayInfo: CalendarViewDayInfo) {
        val syncTargetInMonth =
            allDaysInCalendarMonth.filter { it.startTimePoint == signedInDayInfo.startTimePoint }
        syncTargetInMonth.forEach {
            it.customData = signedInDayInfo.customData
        }
    }

    fun saveAdditionalData(
        bannerSlotResponse: QueryRecommendSlotByNameResponse?,
        taskResponse: QueryTaskCenterResponse?,
        memberInfoResponse: QueryUserMemberInfoResponse?,
        pointSkuNativeResponse: QueryObnotroBeansExchangeResponse?,
        pointSkuAbroadResponse: QueryObnotroBeansExchangeResponse?,

        ) {
        bannerSlotResponse?.let { saveBannerSlot(it) }
        taskResponse?.let { saveActiveTask(it) }
        // upgradeMemberScore becomes "" when absent, and agreeVip counts as true only for the
        // exact text "true"; any other value gives false.
        memberInfoResponse?.let {
            memberPointMultiplier = it.detail?.pointRewardTimes
            upgradeMemberScore = it.consumptionToUpgrade ?: ""
            userIsMember = it.isMember()
            memberIsAgreedVip = it.agreeVip?.toBooleanStrictOrNull()?:false
        }
        // Runs even when both responses are null; in that case the abroad list is emptied and the
        // native list is kept.
        savePointExchangeSku(
            pointSkuNativeResponse,
            pointSkuAbroadResponse
        )
    }

    /**
     * A time point of 0 means no earliest date has been saved, so this returns false; with an
     * earliest point of 1000, a given point of 999 gives false and 1000 gives true.
     */
    fun checkAllowSignInBySup(givenTimePoint: Long): Boolean {
        return allowSignInBySupEarliestTimePoint > 0 && (givenTimePoint >= allowSignInBySupEarliestTimePoint)
    }

    // 聚合功能模块仅支持单张Banner展示
    private fun saveBannerSlot(data: QueryRecommendSlotByNameResponse) {
        bannerSlot = SignInBannerAppSlotUIData.mapFrom(data)
    }

    /// 通用商品兑换存储
    private fun savePointExchangeSku(
        nativePointExchange: QueryObnotroBeansExchangeResponse?,
        abroadPointExchange: QueryObnotroBeansExchangeResponse?,
    ) {
        // The abroad list is cleared on every call, while the native list is replaced only when
        // its mapping returns a non-null result, so a missing native response keeps the old native
        // items.
        exchangeSkuAbroadList.clear()
        nativePointExchange?.let {
            ObnotroBeansExchangeItemData.mapTo(it.pointRedeems)?.let { result ->
                exchangeSkuNativeList.clear()
                exchangeSkuNativeList.addAll(result)
            }
        }
        abroadPointExchange?.let {
            ObnotroBeansExchangeItemData.mapTo(it.pointRedeems)?.let { result ->
                exchangeSkuAbroadList.clear()
                exchangeSkuAbroadList.addAll(result)
            }
        }
    }

    // 任务列表存储
    private fun saveActiveTask(data: QueryTaskCenterResponse) {
        // Replaces the whole task list with the mapped groups, so tasks from an earlier response
        // do not carry over.
        taskGroupList.clear()
        taskGroupList.addAll(
            TaskSectionGroupUIData.mapFromTaskCenter(
                data,
                false,
                true,
                true
            )
        )
    }
}
