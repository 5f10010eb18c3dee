/*
 * Purchase analytics for VirtualSkuTemplate, posted through Tracker with the SKU id and site key
 * from viewModel.pdpBizData and with any Exception swallowed. The click event uses the same name
 * as the lucky-bag purchase click.
 */
package com.priritia.sonkwoandroid.pdp.track

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.pdp.template.VirtualSkuTemplate

/**
 * 点击购买
 */
internal fun VirtualSkuTemplate.trackSkuPurchaseEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sd_ocb_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (ex: Exception) {
    }
}

/**
 * 提交订单后结果返回时触发
 */
internal fun VirtualSkuTemplate.trackSkuPurchaseSubmitOrderResultEvent(orderId: String?, errorMsg: String? = null) {
    try {
        Tracker.postTrackTryDirectly(
            "sd_orc_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key,
                "pa03" to (orderId?:errorMsg?:"server_error")
            )
        )
    } catch (ex: Exception) {
    }
}
