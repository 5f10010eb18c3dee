/*
 * Callback for a successful automatic sign-in: it marks today as signed in, syncs the view model's
 * calendar with that day, posts an auto-success result and then refreshes non-calendar data.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.endpoints.forum.response.ClockInResponse
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.priritia.sonkwoandroid.sign.data.SignInRecordUIData
import com.priritia.sonkwoandroid.sign.data.SignInResult

internal class TryAutoSignInSuccessHandler(
    private val today : CalendarViewDayInfo,
    private val viewModel: SignInViewModel) : (ClockInResponse?) -> Unit {

    override fun invoke(response: ClockInResponse?) {

        // An existing record is kept; only a missing one is built locally as a normal sign-in.
        if (today.customData as? SignInRecordUIData == null) {

            today.customData = SignInRecordUIData.localMakeSignedInRecord(
                today,
                false
            )
        }


        viewModel.bizData.syncCalendarBySignedDay(today)
        // A null response or null score posts an empty points string.
        viewModel.signInResult.postValue(SignInResult.signInByAutoSuccess(response?.score ?: ""))

        viewModel.refreshNonCalendarData()
    }
}
