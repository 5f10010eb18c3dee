/*
 * Unread ids grouped by kind: comments, replies, likes and follows. Each list may be null.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryMessageUnreadIdResponse(
    val commentList : List<String>? = null,
    val replyList : List<String>? = null,
    val likeList : List<String>? = null,
    val followList : List<String>? = null,
) : IEndpointModel
