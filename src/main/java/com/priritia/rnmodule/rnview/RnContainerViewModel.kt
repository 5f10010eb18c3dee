/*
 * ViewModel shared by both RN container activities; start does nothing.
 */
package com.priritia.rnmodule.rnview

import com.obnotro.base.BaseViewModule

class RnContainerViewModel : BaseViewModule() {

    override fun start() {
    }
}
