package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.BaseViewModule

/**
 * The splash activity's own model: the splash's work (ad slot, maintenance check) runs in its
 * fragments' models, so this one has nothing to start.
 */
class ObnotroAdMainModel : BaseViewModule() {
    /**
     * Empty body: starting this model loads nothing.
     */
    override fun start() {}
}
