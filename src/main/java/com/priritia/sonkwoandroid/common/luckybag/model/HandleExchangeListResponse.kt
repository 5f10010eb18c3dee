/*
 * Turns an exchange-list response into the list posted on exchangeListResult. It gathers both
 * account ids of each successful exchange into the caller's userId list, looks those users up
 * through getUser, copies nicknames and avatars onto the matching exchanges, and then posts the
 * list; a response that is not an ExchangeBean posts an empty list.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.luckybag.bean.ExchangeBean

suspend fun handleExchangeListResponse(
    data: HttpResponse?,
    userId: MutableList<String>,
    model: LuckyBagModel
) {
    if (data !is ExchangeBean) {
        model.exchangeListResult.postValue(arrayListOf())
        return
    }
    // When success is not true nothing is posted at all.
    if (data.success == true) {
        // Only exchanges with both ids set add entries; for example, first 5 and second 9 append
        // "5" and "9".
        data.data?.successExchange?.filter {
            it.firstAccountId != null
        }?.filter {
            it.secondAccountId != null
        }?.forEach {
            userId.add((it.firstAccountId ?: 0).toString())
            userId.add((it.secondAccountId ?: 0).toString())
        }
        try {
            // Ids already in the caller's list also count against this check.
            if (userId.isEmpty()) {
                model.exchangeListResult.postValue(arrayListOf())
                return
            }
            val userInfo = model.getUser(userId)
            // A null or empty user list, or an exception below, leaves nothing posted.
            userInfo?.filterNotNull()?.apply {
                if (isNotEmpty()) {
                    // Every exchange is matched, including ones skipped above, and a side without
                    // a matching user keeps its name and avatar.
                    data.data?.successExchange?.forEach { it ->
                        val first =
                            find { it1 -> it1 != null && it1.id == it.firstAccountId }
                        if (first != null) {
                            it.firstAccountName = first.nickname ?: ""
                            it.firstAccountAvatar = first.avatar ?: ""
                        }
                        val second =
                            find { it1 -> it1 != null && it1.id == it.secondAccountId }
                        if (second != null) {
                            it.SecondAccountName = second.nickname ?: ""
                            it.SecondAccountAvatar = second.avatar ?: ""
                        }
                    }
                    model.exchangeListResult.postValue(
                        data.data?.successExchange ?: arrayListOf()
                    )
                }
            }
        } catch (_: Exception) {
            // failures while loading the user info are ignored
        }
    }
}
