/*
 * A BaseViewModule whose start override is empty, so it loads nothing.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.BaseViewModule

class ChangeAvatarModel : BaseViewModule() {
    override fun start() {
    }
}
