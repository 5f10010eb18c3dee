/*
 * Handles a failed SKU-list request by posting OnBizFailed to the view model's secKilSkuListEvent,
 * then returns false.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class SecKilSkuListFailureHandler(
    private val model: SecKilViewModel
) : suspend (CoroutineScope, HttpResponse) -> Boolean {
    override suspend fun invoke(coroutineScope: CoroutineScope, response: HttpResponse): Boolean {
        model.secKilSkuListEvent.postValue(UIState.OnBizFailed())
        return false
    }
}
