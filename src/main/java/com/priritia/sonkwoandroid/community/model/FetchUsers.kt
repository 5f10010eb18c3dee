/*
 * Suspends while fetching a user list, parsing the reply into MessageUserBeanItem entries.
 */
package com.priritia.sonkwoandroid.community.model

import com.google.gson.reflect.TypeToken
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem

internal suspend fun CommunityConfigTagModel.fetchUsers(
    request: HttpRequest
): List<MessageUserBeanItem> {
    // The anonymous TypeToken subclass keeps the List element type at runtime, which erasure would
    // otherwise drop.
    return CoroutineHttp.instance().get(request, object :
        TypeToken<List<MessageUserBeanItem>>(){})
}
