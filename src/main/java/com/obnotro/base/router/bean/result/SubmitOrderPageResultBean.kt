/*
 * Routing result carrying an optional sku count; the companion factory wraps a changed selected
 * count in one.
 */
package com.obnotro.base.router.bean.result

import com.obnotro.base.router.bean.IRoutingBean

class SubmitOrderPageResultBean(
    val skuCount: Int? = null
) : IRoutingBean {

    companion object {
        fun createBySelectedCountChanged(skuCount: Int): SubmitOrderPageResultBean {
            return SubmitOrderPageResultBean(skuCount)
        }
    }
}
