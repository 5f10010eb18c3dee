/*
 * Drives the sign-in calendar screen: each fetch method launches repository requests in
 * viewModelScope, running independent ones concurrently with async, stores whatever succeeds in
 * the shared bizData holder, and then posts a one-shot SingleLiveEvent so the screen reads bizData
 * again. User actions (signing in, supplementary sign-in, claiming a special reward, changing
 * reminders) go through launchApi and report back as UIBizState events. Automatic sign-in needs
 * today's calendar cell to carry its data, so tryAutoSignIn is called at the end of both the
 * calendar load and the non-calendar load, and it proceeds only once that data is in place.
 */
package com.priritia.sonkwoandroid.sign

import androidx.lifecycle.viewModelScope

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.SignInActionParams
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserMemberInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.getSwitch
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryTaskCenterResponse
import com.obnotro.base.dal.endpoints.main.response.QueryObnotroBeansExchangeResponse
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.base.work.date.CalendarMonthViewScreenData
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.sign.data.SignInBySupTipData
import com.priritia.sonkwoandroid.sign.data.SignInRecordUIData
import com.priritia.sonkwoandroid.sign.data.SignInResult
import com.priritia.sonkwoandroid.slot.RecommendSlotRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import unnamed.QueryAccSignInRewardInMonthResponse
import unnamed.QuerySignInReminderSwitchResponse
import unnamed.QueryUserSignInCommonInfoResponse
import unnamed.QueryUserSignInRecordListResponse

/**
 * Every member is created lazily, so the repositories and each event are built only when first
 * touched.
 */
class SignInViewModel : ObnotroBaseViewModel() {

    /**
     * Holds the requests; built on first use.
     */
    internal val repository by lazy { SignInRepository() }
    /**
     * Shared state for the whole screen: the fetches write into it before posting their events,
     * and since most events carry only Unit, the values they announce are read from here.
     */
    val bizData by lazy { SignInCalendarBizData() }

    internal val slotViewModel by lazy { RecommendSlotRepository() }

    /**
     * 日历UI数据发现
     */
    val calendarUIDataFound by lazy { SingleLiveEvent<Unit>() }

    /**
     * 签到日历数据准备就绪
     */
    val signInCalendarDataSetup by lazy { SingleLiveEvent<Unit>() }

    /**
     * 签到非日历数据准备就绪
     */
    val signInNonCalendarDataSetup by lazy { SingleLiveEvent<Unit>() }

    /**
     * 签到附加数据准备就绪(需要从别的接口获取)
     */
    val signInAdditionalDataSetup by lazy { SingleLiveEvent<Unit>() }

    /**
     * 签到结果
     */
    val signInResult by lazy { SingleLiveEvent<SignInResult>() }

    /**
     * 领取特殊签到奖励结果
     */
    val receiveSpecialRewardResult by lazy { SingleLiveEvent<UIBizState<CalendarViewDayInfo>>() }

    /**
     * 签到展示数据返回结果
     */
    val tipDataForSignInBySupResult by lazy { SingleLiveEvent<UIBizState<SignInBySupTipData>>() }

    /**
     * 更新签到奖励提醒订阅结果
     */
    val updateSubscribeSignInRewardNotifyResult by lazy { SingleLiveEvent<UIBizState<Boolean>>() }

    /**
     * 是否已订阅签到奖励提醒结果
     */
    val checkHasSubscribeSignInRewardNotifyResult by lazy { SingleLiveEvent<UIBizState<Pair<CalendarViewDayInfo, Boolean>>>() }

    /**
     * 更新是否开启签到提醒结果
     */
    val updateSignInReminderSwitchResult: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent<UIBizState<Unit>>() }


    /**
     * Posts calendarUIDataFound only when bizData reports the initial calendar UI data is ready;
     * otherwise nothing is posted.
     */
    fun fetchCalendarUIData() {
        if (bizData.checkInitialCalendarUIData()) {
            calendarUIDataFound.postValue(Unit)
        }
    }

    /**
     * Loads the non-calendar part of the screen. The four requests run concurrently, and awaiting
     * them in turn still waits for all four before any result is applied.
     */
    fun fetchSignInNonCalendarData(isRefresh: Boolean) {
        viewModelScope.launch {
            val userSignInCommonInfoDeferred = async { userSignInCommonInfo() }
            val totalSignInDaysInCurrentMonthDeferred = async { totalSignInDaysDeferred() }
            val signInSwitchDeferred = async { signInSwitch() }
            val accSignInRewardInMonthDeferred = async { repository.fetchAccSignInRewardInMonth() }
            val userSignInCommonInfoResponse = userSignInCommonInfoDeferred.await()
            val totalSignInDaysInCurrentMonthResponse = totalSignInDaysInCurrentMonthDeferred.await()
            val signInSwitchResponse = signInSwitchDeferred.await()
            val accSignInRewardInMonthResponse = accSignInRewardInMonthDeferred.await()

            // When the common info fails or has another type, the points balance falls back to the
            // one in MainActivity.userInfo, but only if bizData has none yet, so an earlier server
            // value is not replaced by the cached one.
            val response2 = userSignInCommonInfoResponse.takeSuccessful?.data as? QueryUserSignInCommonInfoResponse
            if (response2 != null) {
                bizData.saveUserSignInCommonInfo(response2)
            } else {
                if (bizData.userTotalPoints == null) {
                    bizData.userTotalPoints = MainActivity.userInfo?.userPointsBalance?.toString()
                }
            }

            val response1 = totalSignInDaysInCurrentMonthResponse.takeSuccessful
            // The count arrives as untyped data and goes through its string form: a value printing
            // as "12.0" becomes 12.0 and then 12, while anything non-numeric leaves the previous
            // count in place.
            response1?.data?.toString()?.toDoubleOrNull()?.toInt()?.let {
                bizData.totalSignInDaysInCurrentMonth = it
            }

            // A failed or mistyped switch response keeps the previously saved reminder state.
            val response = signInSwitchResponse.takeSuccessful?.data as? QuerySignInReminderSwitchResponse
            response?.let {
                bizData.saveSignInReminderSwitch(it.getSwitch())
            }

            val response3 = accSignInRewardInMonthResponse.takeSuccessful?.data as? QueryAccSignInRewardInMonthResponse
            response3?.let {
                bizData.saveAccSignInRewardInMonth(it)
            }

            // Posted whether or not any request succeeded, so the screen redraws from whatever
            // bizData now holds.
            signInNonCalendarDataSetup.postValue(Unit)

            // Called here as well as after the calendar records, since either load may finish
            // second.
            tryAutoSignIn()
        }
    }

    /**
     * Fetches the sign-in records between the month's start and end time points; a refresh skips
     * the loading indicator so the existing screen is not covered.
     */
    fun fetchSignInCalendarData(monthData: CalendarMonthViewScreenData, isRefresh: Boolean = false) {
        if (!isRefresh) {
            loadingViewEvent.postValue(true)
        }
        viewModelScope.launch {
            val actionParams = SignInActionParams.createByQueryUserSignInRecordList(
                startTimePoint = monthData.startTimePoint,
                endTimePoint = monthData.endTimePoint
            )
            val response = repository.fetchSignInRecordList(actionParams)
            // The indicator is hidden as soon as the request returns, before the result is
            // checked, so a failure still clears it.
            if (!isRefresh) {
                loadingViewEvent.postValue(false)
            }
            (response.takeSuccessful?.data as? QueryUserSignInRecordListResponse)?.let {
                bizData.saveSignInRecord(it)
                bizData.inflateDataToCalendar(monthData)
            }
            signInCalendarDataSetup.postValue(Unit)
            // today's cell has its data only now when the records come after the non-calendar data
            tryAutoSignIn()
        }
    }

    fun fetchAdditionalData() {
        viewModelScope.launch {
            // Five independent requests run concurrently; each one that fails or has an unexpected
            // type reaches saveAdditionalData as null.
            val bannerSlotDeferred = async { this@SignInViewModel.bannerSlotDeferred() }
            val memberInfoDeferred = async { this@SignInViewModel.memberInfoDeferred() }
            val taskDataDeferred = async { this@SignInViewModel.taskDataDeferred() }
            val pointNativeDeferred = async { this@SignInViewModel.pointNativeDeferred() }
            val pointAbroadDeferred = async { this@SignInViewModel.pointAbroadDeferred() }

            val bannerSlotResponse = bannerSlotDeferred.await().takeSuccessful?.data as? QueryRecommendSlotByNameResponse
            val memberInfoResponse = memberInfoDeferred.await().takeSuccessful?.data as? QueryUserMemberInfoResponse
            val taskCenterResponse = taskDataDeferred.await().takeSuccessful?.data as? QueryTaskCenterResponse
            val pointNativeResponse = pointNativeDeferred.await().takeSuccessful?.data as? QueryObnotroBeansExchangeResponse
            val pointAbroadResponse = pointAbroadDeferred.await().takeSuccessful?.data as? QueryObnotroBeansExchangeResponse

            bizData.saveAdditionalData(
                bannerSlotResponse,
                taskCenterResponse,
                memberInfoResponse,
                pointNativeResponse,
                pointAbroadResponse
            )
            // Posted in every case, even when all five values are null.
            signInAdditionalDataSetup.postValue(Unit)
        }
    }

    /**
     * Signs in for today without user action. It stops when the static config turns it off, when
     * today's cell is missing or has no custom data yet, or when that data is already a
     * SignInRecordUIData, meaning today is already signed in.
     */
    fun tryAutoSignIn() {
        if (!AppStaticConfigManager.useAutoSignIn) {
            return
        }

        val targetDay = bizData.todayDayInfo?.takeIf {
            it.customDataHasSet
        } ?: return

        if (targetDay.customData is SignInRecordUIData) {
            return
        }

        launchApi(
            block = {
                val response = repository.userSignIn()
                if (response.takeSuccessful == null) {
                    // A failed sign-in is returned unchanged and skips the record fetch; onFailed
                    // below does nothing, so a failed automatic sign-in shows nothing to the user.
                    return@launchApi response
                }

                // 签到成功后拉取当天的签到记录
                val actionParams = SignInActionParams.createByQueryUserSignInRecordList(
                    startTimePoint = targetDay.startTimePoint,
                    endTimePoint = targetDay.endTimePoint
                )

                val recordResponse = repository.fetchSignInRecordList(actionParams)
                (recordResponse.takeSuccessful?.data as? QueryUserSignInRecordListResponse)?.
                    firstOrNull()?.
                    let {
                        // Only the first record in today's time window is mapped; an empty or
                        // failed result leaves today's cell unchanged while the sign-in response
                        // is still returned.
                        SignInRecordUIData.mapFromModel(it)
                    }?.let {
                        // Stored both in bizData and on today's cell; the cell's data being a
                        // SignInRecordUIData is what makes later tryAutoSignIn calls return early.
                        bizData.addSignInRecord(it)
                        targetDay.customData = it
                    }
                response
            },
            onSuccess = TryAutoSignInSuccessHandler(targetDay, this),
            onFailed = { _, _ -> }
        )
    }

    /**
     * 执行签到
     */
    fun requestSignIn(day: CalendarViewDayInfo) {
        // A day before today takes the supplementary path and today takes the normal one; any
        // other day, such as a future one, returns without a request. The earlier-day check comes
        // first, so it wins if both flags were set.
        val previousThanToday = when {
            day.previousThanToday -> true
            day.today -> false
            else -> return
        }
        launchApi(
            block = {
                if (previousThanToday) {
                    // The supplementary request identifies the day by its formatted date string.
                    repository.userSignInBySup(SignInActionParams.createByUserSignInBySup(day.fmtDateStr))
                } else {
                    repository.userSignIn()
                }
            },
            onSuccess = { onSignInSucceeded(day, previousThanToday, it) },
            onFailed = { error, _ ->
                signInResult.postValue(SignInResult.signInFailed(error))
            }
        )
    }

    /**
     * Gathers what the supplementary sign-in prompt shows for a past day: this month's total, the
     * point cost and the accumulated continuous days. All three are requested concurrently under
     * one loading indicator.
     */
    fun fetchTipDataForSignInBySup(day: CalendarViewDayInfo) {
        loadingViewEvent.postValue(true)
        viewModelScope.launch {
            val totalSignInDaysInCurrentMonthDeferred = async { totalSignInDaysDeferredForSignInBySup() }
            val costPointDeferred = async { costPointDeferredForSignInBySup() }
            val accContinuousDaysDeferred = async { accContinuousDays(day) }
            val totalSignInDaysInCurrentMonthResponse = totalSignInDaysInCurrentMonthDeferred.await()
            val costPointResponse = costPointDeferred.await()
            val accContinuousDaysResponse = accContinuousDaysDeferred.await()
            // Hidden once all three have returned, before any failure path can end the coroutine.
            loadingViewEvent.postValue(false)
            val data = SignInBySupTipData(day)

            // A null response skips this step and the stored total is used instead. A present
            // response must be successful and numeric; otherwise a failure is posted and the
            // coroutine ends before the other two results are read.
            totalSignInDaysInCurrentMonthResponse?.let { response1 ->
                response1.takeSuccessful?.also { success ->
                    val rst = success.data?.toString()?.toDoubleOrNull()?.toInt()
                    if (rst != null) {
                        bizData.totalSignInDaysInCurrentMonth = rst
                        // The fresh total is saved and announced so the non-calendar views update
                        // as well.
                        signInNonCalendarDataSetup.postValue(Unit)
                    } else {
                        tipDataForSignInBySupResult.postValue(UIBizState.OnBizFailed(response1.responseError
                            ?: ResponseError.UnKnownError()))
                        return@launch
                    }
                } ?: run {
                    tipDataForSignInBySupResult.postValue(UIBizState.OnBizFailed(response1.responseError
                        ?: ResponseError.UnKnownError()))
                    return@launch
                }

            }

            // The total plus one is shown only when the day is in the month currently on screen;
            // with 7 days signed in it becomes "8". Otherwise the field is left untouched.
            bizData.totalSignInDaysInCurrentMonth?.takeIf {
                bizData.currentMonthScreen?.monthOfYear == day.monthOfYear
            }?.let {
                data.continuousDaysInTotalAfterSignInBySup = (it + 1).toString()
            }


            // Success is posted only when both the cost and the accumulated days are successful
            // with non-null data. Each missing piece posts a failure carrying that request's
            // error, or UnKnownError when it has none.
            costPointResponse.takeSuccessful?.also {  successResponse ->
                successResponse.data?.toString()?.let {
                    // Numbers are normalized through Double, so "20.0" becomes "20"; a non-numeric
                    // value becomes an empty string rather than a failure.
                    data.costPoints = it.toDoubleOrNull()?.toInt()?.toString() ?: ""
                    accContinuousDaysResponse.takeSuccessful?.also { s ->
                        s.data?.toString()?.let {
                            data.accContinuousDaysAfterSignInBySup = it.toDoubleOrNull()?.toInt()?.toString() ?: ""
                            tipDataForSignInBySupResult.postValue(UIBizState.OnBizSuccess(data))
                        } ?: run {
                            tipDataForSignInBySupResult.postValue(UIBizState.OnBizFailed(accContinuousDaysResponse.responseError
                                ?: ResponseError.UnKnownError()))
                        }
                    } ?: run {
                        tipDataForSignInBySupResult.postValue(UIBizState.OnBizFailed(accContinuousDaysResponse.responseError
                            ?: ResponseError.UnKnownError()))
                    }

                } ?: run {
                    tipDataForSignInBySupResult.postValue(UIBizState.OnBizFailed(costPointResponse.responseError
                        ?: ResponseError.UnKnownError()))
                }
            } ?: run {
                tipDataForSignInBySupResult.postValue(UIBizState.OnBizFailed(costPointResponse.responseError
                    ?: ResponseError.UnKnownError()))
            }
        }
    }

    /**
     * Reloads the same data as fetchSignInNonCalendarData minus the reminder switch. It does not
     * fall back to the cached points balance and does not try automatic sign-in; each failed
     * result keeps the previous bizData value.
     */
    internal fun refreshNonCalendarData() {
        viewModelScope.launch {
            val userSignInCommonInfoDeferred = async { userSignInCommonInfo() }
            val totalSignInDaysInCurrentMonthDeferred = async { totalSignInDaysInCurrentMonth() }
            val accSignInRewardInMonthDeferred = async { repository.fetchAccSignInRewardInMonth() }
            val userSignInCommonInfoResponse = userSignInCommonInfoDeferred.await()
            val totalSignInDaysInCurrentMonthResponse = totalSignInDaysInCurrentMonthDeferred.await()
            val accSignInRewardInMonthResponse = accSignInRewardInMonthDeferred.await()
            userSignInCommonInfoResponse.takeSuccessful?.let {
                val response2 = it.data as?  QueryUserSignInCommonInfoResponse
                response2?.let {
                    bizData.saveUserSignInCommonInfo(response2)
                }
            }
            totalSignInDaysInCurrentMonthResponse.takeSuccessful?.let {
                val response1 = it.data?.toString()?.toDoubleOrNull()?.toInt()
                response1?.let {
                    bizData.totalSignInDaysInCurrentMonth = response1
                }
            }

            accSignInRewardInMonthResponse.takeSuccessful?.let {
                val response3 = it.data as? QueryAccSignInRewardInMonthResponse
                response3?.let {
                    bizData.saveAccSignInRewardInMonth(response3)
                }
            }
            signInNonCalendarDataSetup.postValue(Unit)
        }
    }

    /**
     * On success the posted value is the requested subscribe flag, not one read from the response.
     */
    fun updateSubscribeSignInRewardNotifyNotify(subscribe: Boolean, day: CalendarViewDayInfo) {
        launchApi(
            block = {
                val actionParams = SignInActionParams.createByUpdateSubscribeSignInRewardNotify(
                    subscribeNotify = subscribe,
                    dateFmtStr = day.fmtDateStr
                )
                repository.updateSubscribeSignInRewardNotify(actionParams)
            },
            onSuccess = {
                updateSubscribeSignInRewardNotifyResult.postValue(UIBizState.OnBizSuccess(subscribe))
            },
            onFailed = { error, _ ->
                updateSubscribeSignInRewardNotifyResult.postValue(UIBizState.OnBizFailed(error))
            }
        )
    }

    /**
     * The response is read through its string form, so only a value printing as "true", in any
     * letter case, counts as subscribed. The day is paired with it so the observer knows which
     * cell the answer belongs to.
     */
    fun queryHasSubscribeSignInRewardNotify(day: CalendarViewDayInfo) {
        launchApi(
            block = {
                val actionParams = SignInActionParams.createByQueryContinuousDaysInMonthAfterSignInBySup(
                    dateFmtStr = day.fmtDateStr
                )
                repository.fetchHasSubscribeSignInRewardNotify(actionParams)
            },
            onSuccess = {
                checkHasSubscribeSignInRewardNotifyResult.postValue(UIBizState.OnBizSuccess(day to it.toString().toBoolean()))
            },
            onFailed = { error, _ ->
                checkHasSubscribeSignInRewardNotifyResult.postValue(UIBizState.OnBizFailed(error))
            }
        )
    }

    /**
     * Does nothing unless the day holds a sign-in record with a special reward that has not been
     * received yet.
     */
    fun receiveSignInReward(day: CalendarViewDayInfo) {
        val uiData = day.customData as? SignInRecordUIData ?: return
        val specialReward = uiData.specialReward ?: return
        if (specialReward.hasReceived) {
            return
        }
        // On success the day is posted back; this method does not change the reward's hasReceived
        // flag.
        launchApi(
            block = {
                val actionParams = SignInActionParams.createByUserReceiveSignInReward(specialReward.rewardId)
                repository.userReceiveSignInReward(actionParams)
            },
            onSuccess = {
                receiveSpecialRewardResult.postValue(UIBizState.OnBizSuccess(day))
            },
            onFailed = { e,_ ->
                receiveSpecialRewardResult.postValue(UIBizState.OnBizFailed(e))
            }
        )
    }

    /**
     * The stored switch changes only after the server accepts the update, so a failed request
     * leaves bizData as it was.
     */
    fun updateSignInReminderSwitch(isOn: Boolean) {
        launchApi(
            block = {
                val actionParams = SignInActionParams.createByUpdateSignInReminderSwitch(isOn)
                repository.updateSignInSwitch(actionParams)
            },
            onSuccess = {
                bizData.saveSignInReminderSwitch(isOn)
                updateSignInReminderSwitchResult.postValue(UIBizState.OnBizSuccess(Unit))
            },
            onFailed = { er, _ ->
                updateSignInReminderSwitchResult.postValue(UIBizState.OnBizFailed(er))
            }
        )
    }
}
