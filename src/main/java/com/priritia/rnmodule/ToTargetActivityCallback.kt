/*
 * Resolves the promise with the error message it is invoked with.
 */
package com.priritia.rnmodule

import com.facebook.react.bridge.Promise

internal class ToTargetActivityCallback(val promise: Promise) : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        promise.resolve(errorMsg)
    }
}
