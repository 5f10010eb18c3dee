/*
 * Opens the customer service chat message page from the given context at the page's request.
 */
package com.priritia.hybrid.web

import android.content.Context

import com.obnotro.base.router.toCSChatMessagePage

import kotlinx.coroutines.CoroutineScope

internal class ReceiveJsOpenCSChatMsgPageBlock(
    private val context: Context
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        context.toCSChatMessagePage()
    }
}
