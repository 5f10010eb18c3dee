/*
 * Declares a BaseViewModule subclass whose start override performs no work.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.BaseViewModule

class CommonTaskModel : BaseViewModule() {

    override fun start() {

    }
}
