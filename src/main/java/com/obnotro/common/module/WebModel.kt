/*
 * A view model whose start hook does nothing and which holds no state.
 */
package com.obnotro.common.module

import com.obnotro.base.BaseViewModule

class WebModel: BaseViewModule() {
    override fun start() {
    }
}
