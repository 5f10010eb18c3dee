/*
 * Endpoint result that is itself a list of lucky-bag exchange suggestion items.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryLuckyBagExchangeSuggestionResponse : ArrayList<LuckyBagExchangeSuggestionModel>(),
    IEndpointModel
