/*
 * Sends the clear-all-unread request through the patch call of the shared CoroutineHttp instance
 * and returns the reply as a raw map.
 */
package com.priritia.sonkwoandroid.messagecenter.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

/**
 * 一键已读
 */
internal suspend fun clearUnread(
    params: HttpRequest
): Map<*, *> {
    return CoroutineHttp.instance()
        .patch(
            params,
            MutableMap::class.java,
            ClearUnreadHideLoading
        )
}
