/*
 * Suspends on CoroutineHttp's get and returns the result parsed as a MessageListBean, with a
 * callback that forwards its value to hideLoading.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.messagecenter.bean.MessageListBean

suspend fun MineLoginModel.fetchMessageList(
    request: HttpRequest,
): MessageListBean {
    return CoroutineHttp.instance()
        .get(request, MessageListBean::class.java,
            {
                hideLoading(it)
            }
        )
}
