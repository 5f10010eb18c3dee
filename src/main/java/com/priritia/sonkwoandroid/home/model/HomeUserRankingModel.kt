/*
 * Subclasses BaseViewModule and overrides start with an empty body, declaring no fields of its
 * own.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.BaseViewModule

class HomeUserRankingModel: BaseViewModule() {
    override fun start() {

    }
}
