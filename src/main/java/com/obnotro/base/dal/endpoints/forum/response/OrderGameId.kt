/*
 * Holds an order game id and a list of notifiable page type strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class OrderGameId(
    val orderGameId: String? = null,
    val notifiablePageType: List<String>? = null
) : IEndpointModel
