/*
 * Reacts to a map of event flags keyed by SKU event key, reading only the entry for this model's
 * eventKey. For each flag set to true it adds to cart, adds to cart for an order, or jumps to the
 * order page, and calls clearEvent so the flag is reset.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.obnotro.base.ext.hideLoading
import com.obnotro.base.utils.ObnotroLogUtil
import com.priritia.sonkwoandroid.common.model.SkuDetailModel

internal class EventStateObserver(
    private val model: SkuDetailModel,
    private val fragment: SkuDetailFragment2
) : (Map<String, Map<String, Boolean>>) -> Unit {

    override fun invoke(eventFlagBySkuId: Map<String, Map<String, Boolean>>) {
        // A missing entry for this key means there is nothing to handle.
        val eventFlag = eventFlagBySkuId[model.eventKey] ?: return
        for (item in eventFlag) {
            val key = item.key
            val isAction = item.value
            // Flags set to false are skipped; true flags with an unknown key are only logged.
            if (isAction) {
                if (key == model.eventPurchase) {
                    fragment.mViewModel.addCart(false, fragment.idList, fragment.mViewModel.realmName, {
                        fragment.hideLoading(1.0)
                        false
                    })
                    // The purchase flag is cleared right after the request is sent, without
                    // waiting for its callback.
                    fragment.clearEvent(model.eventPurchase, true)
                } else if (key == model.eventOrder) {
                    fragment.mViewModel.addCart(true, fragment.idList, fragment.mViewModel.realmName, {
                        fragment.clearEvent(model.eventOrder, true)
                        fragment.hideLoading(1.0)
                        false
                    })
                    // The order flag is cleared with false now and again with true once the cart
                    // callback runs.
                    fragment.clearEvent(model.eventOrder, false)
                } else if (key == model.eventPoint) {
                    // The point event acts only when mSkuID is present, and it must hold an
                    // integer for toInt to succeed.
                    if (SkuDetailFragment2.mSkuID.isNullOrEmpty() == false) {
                        fragment.jumpOder(SkuDetailFragment2.mSkuID.toInt(), 1)
                        fragment.clearEvent(model.eventPoint, true)
                    }
                } else {
                    ObnotroLogUtil.d("这是不可用的状态")
                }
            }
        }
    }

}
