/*
 * Creates a new CoroutineScope bound to Dispatchers.IO on every call, with no Job passed in.
 */
package com.priritia.sonkwoandroid.mall.seckil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal object IoScopeInitializer : () -> CoroutineScope {

    override fun invoke(): CoroutineScope {
        return CoroutineScope(context = Dispatchers.IO)
    }
}
