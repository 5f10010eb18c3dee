/*
 * Fetches the message list with a get call on the shared CoroutineHttp instance and returns the
 * reply parsed as MessageListBean.
 */
package com.priritia.sonkwoandroid.messagecenter.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.messagecenter.bean.MessageListBean

/**
 *  消息列表
 */
internal suspend fun getList(
    params: HttpRequest
): MessageListBean {
    // GetListHideLoading goes in as the third argument, a (Double) -> Unit callback.
    return CoroutineHttp.instance()
        .get(
            params,
            MessageListBean::class.java,
            GetListHideLoading
        )
}
