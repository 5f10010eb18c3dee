/*
 * Runs the seckill purchase-qualification check for one SKU. It parses the SKU area and asks the
 * view model to check the buy. Each outcome then becomes either a failure report on the handler or
 * a switch to the main thread, which carries the flow on through CheckBuyMainCallback.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.SkuAreaEnum
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilProcessFailedInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckBuyCoroutine(
    private val viewModel: SecKilViewModel,
    private val sku: PLPItemUIData,
    private val handler: SecKilProcessHandler
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response: HttpResponse? = try {
            // An unknown area ends the check at once with the handler's no-argument failure. The
            // return exits invoke itself, not just the run block.
            val sae = SkuAreaEnum.parseKey(sku.area) ?: run {
                handler.onProcessFailed()
                return
            }
            viewModel.fetchCheckSecKilBuy(
                SecKilParams.createBySecKilBuySku(sae, sku)
            )
        } catch (e: Exception) {
            // An exception from the fetch becomes a null response, which is then reported as a
            // network-style qualify failure.
            null
        }
        if (null == response) {
            handler.onProcessFailed(
                SecKilProcessFailedInfoBean.createByQualifyFailed(true)
            )
            return
        }
        // A null or blank errorCode counts as a pass. Any other code is reported as a business
        // failure that carries the server's errorMsg.
        if (response.errorCode.isNullOrBlank()) {
            withContext(context = Dispatchers.Main, block = CheckBuyMainCallback(handler))
        } else {
            handler.onProcessFailed(
                SecKilProcessFailedInfoBean.createByQualifyFailed(
                    false, true, response.errorMsg
                )
            )
        }
    }
}
