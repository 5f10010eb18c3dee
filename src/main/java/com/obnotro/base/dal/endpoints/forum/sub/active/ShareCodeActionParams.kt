/*
 * Describes whether a request carries a share code as a query parameter. The companion factories
 * set the flag, and excludeQueryParams turns it into a URL-encoded "code" pair, or null when no
 * parameter should be added.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.ext.tryUrlEncode

class ShareCodeActionParams(
    val isQueryShareCode: Boolean = false,
    val shareCode: String = "",
) {
    companion object {
        /**
         * A getter, so each access builds a fresh instance with the flag off.
         */
        val none: ShareCodeActionParams
            get() = ShareCodeActionParams()

        fun createByQueryShareCode(shareCode: String): ShareCodeActionParams {
            return ShareCodeActionParams(
                isQueryShareCode = true,
                shareCode = shareCode,
            )
        }
    }

    /**
     * Null when the flag is off, or when tryUrlEncode yields null for the code.
     */
    val excludeQueryParams: List<Pair<String, String>>?
        get() = if (isQueryShareCode) {
            shareCode.tryUrlEncode()?.let {
                listOf(
                    "code" to it,
                )
            }
        } else null
}
