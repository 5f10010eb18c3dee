/*
 * Sends a caller-built request as a suspending GET and parses the body as WishReminderStatusBean,
 * the same type fetchOrderStatus returns.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.wish.bean.WishReminderStatusBean

suspend fun AccountWrittenOffModel.fetchOrderCompleted(request: HttpRequest): WishReminderStatusBean {
    // As in the other fetch helpers, the receiver is unused and the third argument is null.
    return CoroutineHttp.instance().get(request, WishReminderStatusBean::class.java, null)
}
