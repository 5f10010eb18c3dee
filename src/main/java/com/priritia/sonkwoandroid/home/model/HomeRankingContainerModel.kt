/*
 * Extends BaseViewModule without new members beyond an empty start override, so start does no work
 * here.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.BaseViewModule

class HomeRankingContainerModel: BaseViewModule() {
    override fun start() {

    }
}
