package com.priritia.sonkwoandroid.cs

import com.obnotro.base.dal.endpoints.data.DataApiWebSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Decides whether the customer-support entry shows its red dot: an unread work order answer or an
 * unread customer-service chat message.
 */
object CustomerSupport {

    interface Callback {
        fun customerSupportRedDotVisibility(visibility: Boolean)
    }

    // Result of the last work order query; read alone when onlyLocalCache is set.
    private var hasUnReadWorkOrderCache: Boolean = false

    private fun redDotVisible(): Boolean {
        // Nothing in QiYuCustomerService assigns a nonzero count, so the result always equals
        // hasUnReadWorkOrderCache.
        return hasUnReadWorkOrderCache || QiYuCustomerService.getUnReadChatMsgCount() > 0
    }

    /**
     * With onlyLocalCache the answer comes at once from the last query. Otherwise the work order
     * state is queried first; when that query fails, a silent check tells nothing, a non-silent
     * one answers from the cache.
     */
    fun checkCustomerSupportRedDotShow(
        onlyLocalCache: Boolean = false,
        silent: Boolean = true,
        callback: Callback
    ) {
        // This path answers synchronously on the caller's thread, with no request.
        if (onlyLocalCache) {
            callback.customerSupportRedDotVisibility(redDotVisible())
            return
        }
        // The launch runs on the main thread, so the callbacks below are delivered on the main
        // thread.
        MainScope().launch {
            val response = try {
                withContext(Dispatchers.IO) { DataApiWebSource.fetchHasUnReadWorkOrder() }
            } catch (e: Exception) {
                null
            }
            if (response == null || !response.successful) {
                if (!silent) callback.customerSupportRedDotVisibility(redDotVisible())
                return@launch
            }
            // Only a data value whose text is "true" (case ignored) counts. Null, "1" or "false"
            // all give false.
            hasUnReadWorkOrderCache = response.data?.toString()?.toBoolean() == true
            callback.customerSupportRedDotVisibility(redDotVisible())
        }
    }
}
