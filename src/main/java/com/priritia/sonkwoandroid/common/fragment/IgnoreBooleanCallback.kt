/*
 * Accepts a Boolean result and ignores it, for callers that must pass a callback.
 */
package com.priritia.sonkwoandroid.common.fragment

internal object IgnoreBooleanCallback : (Boolean) -> Unit {

    override fun invoke(state: Boolean) = Unit

}
