package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.BaseViewModule

/**
 * The privacy fragment's model: consent is read and kept by ObnotroHelper, so there is nothing to
 * load here.
 */
class PrivacyModel : BaseViewModule() {
    /**
     * Empty body: starting this model loads nothing.
     */
    override fun start() {}
}
