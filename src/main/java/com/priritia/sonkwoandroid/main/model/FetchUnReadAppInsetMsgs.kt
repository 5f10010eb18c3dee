package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.messagecenter.bean.AppInsetMsgWrapper

/**
 * Performs a GET and parses the unread message reply into AppInsetMsgWrapper.
 */
private suspend fun MainViewModel.fetchUnReadAppInsetMsgs(
    request: HttpRequest
): AppInsetMsgWrapper {
    return CoroutineHttp.instance().get(request, AppInsetMsgWrapper::class.java, null)
}
