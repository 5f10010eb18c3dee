/*
 * Applies a successful sign-in: it keeps any server record on the day or builds a local one, syncs
 * the calendar, posts the normal or bySup success, then refreshes non-calendar data.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.endpoints.forum.response.ClockInResponse
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.priritia.sonkwoandroid.sign.data.SignInRecordUIData
import com.priritia.sonkwoandroid.sign.data.SignInResult

internal fun SignInViewModel.onSignInSucceeded(day: CalendarViewDayInfo, bySup: Boolean, data: ClockInResponse?) {
    // (本地操作)
    val recordData = day.customData as? SignInRecordUIData
    // 如果存在线上数据的话, 就不必使用本地做补充
    if (recordData == null) {
        // Reached when customData holds no SignInRecordUIData, such as when the record query in
        // requestSignIn came back empty or failed.
        day.customData = SignInRecordUIData.localMakeSignedInRecord(day, bySup)
    }
    bizData.syncCalendarBySignedDay(day)
    // (广播结果)
    signInResult.postValue(
        if (bySup) {
            // A null response or score becomes an empty string, so the success is still posted.
            SignInResult.signInBySupSuccess(data?.score ?: "")
        } else {
            SignInResult.signInByNormalSuccess(data?.score ?: "")
        }
    )
    // 刷新其他的非日历的数据
    refreshNonCalendarData()
}
