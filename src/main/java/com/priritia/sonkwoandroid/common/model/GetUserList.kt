/*
 * Fetches a MessageUserBeanItem list by GET, passing UserListTypeToken so Gson keeps the generic
 * element type.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem

suspend fun getUserList(httpRequest: HttpRequest): List<MessageUserBeanItem> {
    return CoroutineHttp.instance().get(httpRequest, UserListTypeToken(), null)
}
