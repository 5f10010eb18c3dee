/*
 * On a successful buy-SKU check, posts OnBizSuccess to buySkuCheckEvent carrying the SKU from the
 * request params.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class SecKilBuySkuCheckHandler(
    private val model: SecKilViewModel,
    private val params: SecKilParams
): suspend (CoroutineScope, HttpResponse) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope, response: HttpResponse) {
        // The response body is ignored, so the SKU in the event is the one that was checked.
        model.buySkuCheckEvent.postValue(UIState.OnBizSuccess(params.secKilBuySku))
    }
}
