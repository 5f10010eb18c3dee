package com.priritia.sonkwoandroid.main.model

import kotlinx.coroutines.CoroutineScope
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.messagecenter.bean.AppInsetMsgWrapper

/**
 * Performs a GET and parses the unread message reply into AppInsetMsgWrapper.
 */
internal suspend fun MainViewModel.createUnReadAppInsetMsgsBody(
    request: HttpRequest
): AppInsetMsgWrapper {
    return CoroutineHttp.instance().get(request, AppInsetMsgWrapper::class.java, null)
}

/**
 * Posts the unread message list; a reply without data posts nothing.
 */
internal fun unReadAppInsetMsgHandler(model: MainViewModel): suspend CoroutineScope.(HttpResponse) -> Unit =
    { (it as? AppInsetMsgWrapper)?.data?.let { data -> model.userUnreadAppInsetMsgsResult.postValue(data) } }

/**
 * A failed unread message request is left unhandled.
 */
internal fun unReadAppInsetMsgErrorHandler(): suspend CoroutineScope.(HttpResponse) -> Boolean = { false }
