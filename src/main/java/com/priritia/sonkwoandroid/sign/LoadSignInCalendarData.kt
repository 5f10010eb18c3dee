/*
 * Loads one month's sign-in calendar by starting three requests at once in the given scope:
 * cumulative sign-in rewards, the month's sign-in records between its start and end time points,
 * and the earliest date open to supplementary sign-in. All three are awaited before any state
 * changes. Successful results are stored in bizData. Afterwards it posts setup completion and
 * tries automatic sign-in, so that attempt runs after the stored data is updated, even when a
 * response is unsuccessful.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.SignInActionParams
import com.obnotro.base.work.date.CalendarMonthViewScreenData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 加载签到相关数据的主入口
 * 异步调用查询用户本月的签到记录，以及用户的当月累签赠送奖励
 */
internal suspend fun SignInViewModel.loadSignInCalendarData(
    scope: CoroutineScope,
    isRefresh: Boolean,
    monthData: CalendarMonthViewScreenData,
) {
    // 查询当月的累签奖励
    val rewardForSignInListDeferred = scope.async {
        this@loadSignInCalendarData.rewardForSignInListDeferred(isRefresh)
    }

    // 查询当月的签到记录
    val signInRecordListDeferred = scope.async {
        val params = SignInActionParams.createByQueryUserSignInRecordList(
            startTimePoint = monthData.startTimePoint,
            endTimePoint = monthData.endTimePoint,
        )
        repository.fetchSignInRecordList(params)
    }

    // 查询是否能追签
    val allowSignInBySupEarliestDateDeferred = scope.async {
        this@loadSignInCalendarData.allowSignInBySupEarliestDateDeferred()
    }

    // 获取结果
    val rewardForSignInListResponse = rewardForSignInListDeferred.await()
    val signInRecordListResponse = signInRecordListDeferred.await()
    val allowSignInBySupEarliestDateResponse = allowSignInBySupEarliestDateDeferred.await()
    // The loading indicator is hidden only on a first load, once all three requests have finished;
    // a refresh leaves it alone.
    if (!isRefresh) loadingViewEvent.postValue(false)

    // 解析并保存累签奖励信息
    rewardForSignInListResponse?.takeSuccessful?.let {
        // A successful response with null data is treated as an empty list.
        val rewardList = it.data ?: emptyList()
        bizData.addRewardForSignIn(rewardList)
    }

    // 解析并保存当月的签到记录
    signInRecordListResponse.takeSuccessful?.let {
        val signInRecordList = it.data ?: emptyList()
        // Records are saved before the calendar is filled for monthData. If this request is
        // unsuccessful, the calendar is not filled at all, even if rewards were already saved.
        bizData.saveSignInRecord(signInRecordList)
        // 将本月已签到的数据以及累签奖励信息添加到日历表格
        bizData.inflateDataToCalendar(monthData)
    }

    // 保存是否能追签
    allowSignInBySupEarliestDateResponse.takeSuccessful?.let {
        val allowSignInBySupEarliestDate = it.data
        // The date is stored in its toString() form, and nothing is saved when the data is null.
        allowSignInBySupEarliestDate?.let { it1 -> bizData.saveAllowSignInBySupEarliestDate(it1.toString()) }
    }

    // 签到日历初始化完成
    signInCalendarDataSetup.postValue(Unit)

    // 尝试自动签到
    tryAutoSignIn()
}
