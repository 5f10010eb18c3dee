/*
 * Carries an optional list of OrderGameId entries, which is null when the key is missing.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class LuckyBagExchangeSuggestionModel(
    val orderGameId: List<OrderGameId>? = null
) : IEndpointModel
