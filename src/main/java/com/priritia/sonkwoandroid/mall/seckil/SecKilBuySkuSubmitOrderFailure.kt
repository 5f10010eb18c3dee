/*
 * Reacts to a failed buy-sku submit-order response by posting a business-failure state to the view
 * model; the response content is never read.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

/**
 * 用户发起秒杀单据请求的失败回调
 */
internal class SecKilBuySkuSubmitOrderFailure(private val viewModel: SecKilViewModel) :
    suspend (CoroutineScope, HttpResponse) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope, response: HttpResponse): Boolean {
        // postValue lets this suspend handler run off the main thread and still update observers.
        viewModel.buySkuSubmitOrderEvent.postValue(UIState.OnBizFailed())
        return false
    }
}
