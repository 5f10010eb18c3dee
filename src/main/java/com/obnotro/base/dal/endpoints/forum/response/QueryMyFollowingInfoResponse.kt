/*
 * Holds the followed user ids as received, plus a derived list with blank entries removed.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryMyFollowingInfoResponse(
    val followingIds : List<String>? = null
) : IEndpointModel{
    /**
     * Recomputed on each read. For ["7", " ", ""] it yields ["7"], and a null or all-blank list
     * yields an empty list, never null.
     */
    val myFollowingUserIds get() =
        // 去掉空白或无效的 id，结果为空时返回空列表
        followingIds?.mapNotNull {
            try {
                it.takeIf { id -> id.isNotBlank() }
            } catch (e: Exception) {
                null
            }
        }?.ifEmpty { null } ?: emptyList()
}
