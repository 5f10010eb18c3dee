package com.priritia.sonkwoandroid.pdp.template

/**
 * No-op bottom bar callback; invoking it changes nothing.
 */
internal object GameSkuFragmentUiCallBack1OnBottomBarWidgetClicked11 : () -> Unit {
    override fun invoke() {
    }
}
