/*
 * Callback object that passes its Double argument unchanged to the shared hideLoading helper.
 */
package com.priritia.sonkwoandroid.messagecenter.model

internal object GetFollowHideLoading : (Double) -> Unit {
    override fun invoke(ctrl: Double) {
        com.obnotro.base.ext.hideLoading(ctrl)
    }
}
