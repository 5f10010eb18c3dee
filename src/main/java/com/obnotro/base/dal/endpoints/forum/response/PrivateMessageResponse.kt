/*
 * Response carrying conversation and message ids as nullable strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class PrivateMessageResponse(
    val conversationId: String? = null,
    val messageId: String? = null
) : IEndpointModel
