/*
 * Resolves the promise with whatever string it is invoked with.
 */
package com.priritia.rnmodule

import com.facebook.react.bridge.Promise

internal class GetLocalCacheDataWithKeyCallback(val promise: Promise) : (String) -> Unit {
    override fun invoke(it: String) {
        promise.resolve(it)
    }
}
