/*
 * Forwards the page's browsing task request, with its task id, page URL and required stay in
 * seconds, to the task handler.
 */
package com.priritia.hybrid.web

import android.content.Context

import com.priritia.sonkwoandroid.taskcenter.v2.browsing.PageBrowsingTaskHandlerV3

import kotlinx.coroutines.CoroutineScope

internal class ReceiveJsRequestAppPageBrowsingTaskBlock(
    private val context: Context,
    private val taskId: String?,
    private val pageUrl: String?,
    private val requiredStayInSec: Int,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // Any exception from the request is caught and dropped, so the block returns normally.
        try {
            PageBrowsingTaskHandlerV3.requestPageBrowsingTask(
                context,
                taskId,
                pageUrl,
                requiredStayInSec
            )
        } catch (e: Exception) {
        }
    }
}
