/*
 * A singleton (Double) -> Unit that passes its argument unchanged to hideLoading.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.ext.hideLoading

internal object HideSteamGameLoading : (Double) -> Unit {
    override fun invoke(it: Double) {
        hideLoading(it)
    }
}
