package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.ext.hideLoading

/**
 * A single shared instance usable wherever a (Double) -> Unit progress callback is expected.
 */
object HideLoadingCallback : (Double) -> Unit {
    override fun invoke(progress: Double) {
        hideLoading(progress)
    }
}
