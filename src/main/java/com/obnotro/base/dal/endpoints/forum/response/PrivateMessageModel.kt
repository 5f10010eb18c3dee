/*
 * Single private message with a numeric sender id, its text, a Long creation time and a
 * sensitive-message marker.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class PrivateMessageModel(
    val accountId: Int? = null,//发送者的账号id
    val content: String? = null,
    val createdAt: Long? = null,
    val sensitiveMessage: String? = null
) : IEndpointModel
