/*
 * Declares a BaseViewModule subclass with no fields and whose start override does nothing.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.BaseViewModule

class HomeCommunityRankingModel: BaseViewModule() {
    override fun start() {}
}
