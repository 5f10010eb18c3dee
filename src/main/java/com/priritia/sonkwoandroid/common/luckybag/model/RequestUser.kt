/*
 * Sends a GET request through CoroutineHttp for a list of MessageUserBeanItem, using a Gson
 * TypeToken so the generic list type is kept for parsing.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.google.gson.reflect.TypeToken
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem

suspend fun requestUser(request: HttpRequest): List<MessageUserBeanItem>? {
    return CoroutineHttp.instance().get(request, object :
        TypeToken<List<MessageUserBeanItem>>() {}, null)
}
