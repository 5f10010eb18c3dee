/*
 * Wraps an error callback for reward requests and passes along the callback's Boolean result.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.http.HttpResponse

internal class RewardDataErrorHandler(private val onError: (HttpResponse) -> Boolean): (HttpResponse) -> Boolean {
    override fun invoke(response: HttpResponse): Boolean {
        return onError(response)
    }
}
