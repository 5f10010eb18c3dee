package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.BaseViewModule

/**
 * All Game Model
 */
class AllGameViewModel: BaseViewModule() {
    /**
     * Starting this model does no work; the override body is empty.
     */
    override fun start() {
    }
}
