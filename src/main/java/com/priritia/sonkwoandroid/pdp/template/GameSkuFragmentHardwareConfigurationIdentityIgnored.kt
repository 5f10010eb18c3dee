/*
 * Stateless function object whose invoke does nothing when called.
 */
package com.priritia.sonkwoandroid.pdp.template

/**
 * No-op hardware configuration callback; invoking it changes nothing.
 */
internal object GameSkuFragmentHardwareConfigurationIdentityIgnored : () -> Unit {
    override fun invoke() {
    }
}
