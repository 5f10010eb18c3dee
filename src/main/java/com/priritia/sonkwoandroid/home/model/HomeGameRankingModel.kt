/*
 * Subclasses BaseViewModule, adding no state; its start override has an empty body.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.BaseViewModule

class HomeGameRankingModel: BaseViewModule() {
    override fun start() {}
}
