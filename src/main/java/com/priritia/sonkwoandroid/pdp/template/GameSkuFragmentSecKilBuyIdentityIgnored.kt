/*
 * Fills the bottom bar identity callback slot with a shared, stateless no-op.
 */
package com.priritia.sonkwoandroid.pdp.template

/**
 * No-op bottom bar callback; invoking it changes nothing.
 */
internal object GameSkuFragmentSecKilBuyIdentityIgnored : () -> Unit {
    override fun invoke() {
    }
}
