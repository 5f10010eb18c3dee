/*
 * Calls the block immediately with the receiver scope, without suspending.
 */
package com.priritia.hybrid.web

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runUiBlock(block: (CoroutineScope) -> Unit) {
    block(this)
}
