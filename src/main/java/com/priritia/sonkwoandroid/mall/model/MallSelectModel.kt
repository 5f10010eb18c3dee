/*
 * A view model built on BaseViewModule whose start hook does nothing.
 */
package com.priritia.sonkwoandroid.mall.model

import com.obnotro.base.BaseViewModule

class MallSelectModel : BaseViewModule() {
    override fun start() {
    }
}
