/*
 * Stateless Boolean callback that ignores its argument and does nothing.
 */
package com.priritia.sonkwoandroid.common.fragment

internal object SkuDetailFragment2IsMenuDialogShowing : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // no-op
    }
}
