/*
 * Callback that marks a heart event in the view model, shows a loading dialog, then requests the
 * heart form list.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.obnotro.base.ext.showLoadingDialog

internal class SkuDetailFragment2HeartAction(
    private val fragment: SkuDetailFragment2
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.mViewModel
        with(viewModel) {
            // Clearing first leaves eventNextMap holding only the eventHeart flag before it is
            // stored under eventKey and sent.
            eventNextMap.clear()
            eventNextMap.put(eventHeart, true)
            eventSendMap.put(eventKey, eventNextMap)
        }
        fragment.showLoadingDialog()
        viewModel.getHeartFormList(
            viewModel.detailModel,
            viewModel.currentSkuPrice,
            viewModel.eventSendMap
        )
    }
}
