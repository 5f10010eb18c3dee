package com.priritia.sonkwoandroid.pdp.template

/**
 * No-op hardware configuration callback; invoking it changes nothing.
 */
internal object GameSkuFragmentUiCallBack1OnClickHardwareConfigurationLayout4 : () -> Unit {
    override fun invoke() {
    }
}
