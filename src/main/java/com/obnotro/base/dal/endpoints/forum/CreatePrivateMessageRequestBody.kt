/*
 * Request body carrying message content and the other account's id.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class CreatePrivateMessageRequestBody(
    val content: String?,
    val anotherAccountId: String?
) : BaseRequestBody()
