/*
 * Builds a response handler that posts the data of a WeChatBoundAndFollowStateBean reply to
 * historyReminderStateCheckResult on the given view model.
 */
package com.priritia.sonkwoandroid.main.model

import kotlinx.coroutines.CoroutineScope
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.main.bean.WeChatBoundAndFollowStateBean

private suspend fun MainViewModel.checkHistoryCheapReminderStateResponse(
    response: HttpResponse
) {
    ((response as? WeChatBoundAndFollowStateBean)?.data)?.let {
        historyReminderStateCheckResult.postValue(it)
    }
}

internal fun checkHistoryHandler(model: MainViewModel): suspend CoroutineScope.(HttpResponse) -> Unit =
    { model.checkHistoryCheapReminderStateResponse(it) }
