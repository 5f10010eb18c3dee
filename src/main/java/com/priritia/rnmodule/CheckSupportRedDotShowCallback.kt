/*
 * Passes the customer-support red-dot visibility flag back through the caller's promise.
 */
package com.priritia.rnmodule

import com.facebook.react.bridge.Promise
import com.priritia.sonkwoandroid.cs.CustomerSupport

class CheckSupportRedDotCallback(private val promise: Promise) : CustomerSupport.Callback {
    override fun customerSupportRedDotVisibility(visibility: Boolean) {
        // Any exception thrown while resolving is caught and ignored.
        try {
            promise.resolve(visibility)
        } catch (e: Exception) {
        }
    }
}
