/*
 * Models one winner entry of a direct draw, with a plain and a masked account name plus the win
 * order, all as nullable strings.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

class DirectDrawAwardRecordVO(
    val id: String? = null,
    val accountId: String? = null,
    val accountName: String? = null,
    val maskedAccountName: String? = null,
    val avatar: String? = null,
    val winOrder: String? = null,
) : IEndpointModel
