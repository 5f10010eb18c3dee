/*
 * Handles a failed buy-SKU check by posting OnBizFailed to the view model's buySkuCheckEvent, then
 * returns false.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class SecKilBuySkuCheckFailureHandler(
    private val model: SecKilViewModel
): suspend (CoroutineScope, HttpResponse) -> Boolean {
    override suspend fun invoke(coroutineScope: CoroutineScope, response: HttpResponse): Boolean {
        model.buySkuCheckEvent.postValue(UIState.OnBizFailed())
        return false
    }
}
