/*
 * Does nothing when invoked, for places where a no-argument action is required but none is wanted.
 */
package com.priritia.sonkwoandroid.common.fragment

internal object MyConfigurationNoOpAction : () -> Unit {
    override fun invoke() {

    }

}
