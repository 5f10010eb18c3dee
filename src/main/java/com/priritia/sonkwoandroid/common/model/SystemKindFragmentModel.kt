/*
 * Subclasses BaseViewModule with an empty start override, adding no state or behaviour.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.BaseViewModule

class SystemKindFragmentModel(): BaseViewModule() {
    override fun start() {

    }
}
