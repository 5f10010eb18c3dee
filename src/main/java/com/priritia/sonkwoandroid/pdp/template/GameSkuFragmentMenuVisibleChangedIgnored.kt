/*
 * Fills a menu visibility callback slot where no reaction to the showing state is wanted.
 */
package com.priritia.sonkwoandroid.pdp.template

/**
 * Callback that ignores whether the menu dialog is showing; invoking it has no effect.
 */
internal object GameSkuFragmentMenuVisibleChangedIgnored : (Boolean) -> Unit {
    override fun invoke(isShowing: Boolean) {
    }
}
