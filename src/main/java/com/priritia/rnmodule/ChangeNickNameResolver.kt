/*
 * When invoked with no arguments, resolves the promise, if there is one, with an empty string.
 */
package com.priritia.rnmodule

import com.facebook.react.bridge.Promise

internal class ChangeNickNameCancelAction(val promise: Promise?) : () -> Unit {
    override fun invoke() {
        promise?.resolve("")
    }
}
