/*
 * Turns a submit-order response into buySkuSubmitOrderEvent: success carries the order id paired
 * with the purchased SKU from params, and anything else posts OnBizFailed.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

/**
 * 秒杀商品购买提交订单
 */
internal class SecKilBuySkuSubmitOrderHandler(
    private val model: SecKilViewModel,
    private val params: SecKilParams
): suspend (CoroutineScope, HttpResponse) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope, response: HttpResponse) {
        if (response is SecKilBuySubmitOrderResult) {
            // A null, empty or whitespace-only id counts as failure; for example "  " posts
            // OnBizFailed.
            val id = response.id?.takeIf { it.isNotBlank() }
            if (id != null) {
                model.buySkuSubmitOrderEvent.postValue(UIState.OnBizSuccess(Pair(id, params.secKilBuySku)))
            } else {
                model.buySkuSubmitOrderEvent.postValue(UIState.OnBizFailed())
            }
        } else {
            // A response of any other type also fails.
            model.buySkuSubmitOrderEvent.postValue(UIState.OnBizFailed())
        }
    }

}
