/*
 * A function object that forwards its Double argument to hideLoading.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.ext.hideLoading

internal object SingleCouponLoading : (Double) -> Unit{
    override fun invoke(p1: Double) {
        hideLoading(p1)
    }
}
