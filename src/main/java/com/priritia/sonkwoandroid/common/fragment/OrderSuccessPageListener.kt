/*
 * Receives an order id and opens the order success page with that id, the model's realm name and
 * the fragment's idList.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.priritia.sonkwoandroid.common.model.SkuDetailModel
import com.priritia.sonkwoandroid.utils.PageSkipUtils

internal class OrderSuccessPageListener(
    private val model: SkuDetailModel,
    private val fragment: SkuDetailFragment2
) : (String) -> Unit {
    // 下单成功页跳转
    override fun invoke(orderIdSource: String) {
        // An id of "0" opens no page, and a missing context also skips the jump.
        if (orderIdSource != "0") {
            val params = hashMapOf<String, Any>()
            params["id"] = orderIdSource
            params["area"] = model.realmName
            params["ids"] = fragment.idList
            fragment.context?.let { PageSkipUtils.toPage(it, "OrderSuccessPage", params) }
        }
    }

}
