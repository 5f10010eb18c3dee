/*
 * Defines a view model subclass whose only member, start, is empty.
 */
package com.priritia.sonkwoandroid.mall.model

import com.obnotro.base.BaseViewModule

class MallViewModel : BaseViewModule() {
    /**
     * The override adds no work of its own.
     */
    override fun start() {}
}
