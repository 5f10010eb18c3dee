/*
 * Autocomplete response deserialized directly from a JSON array of suggestions.
 */
package com.obnotro.base.dal.endpoints.forum.sub.product

import com.obnotro.base.dal.core.IEndpointModel

class SearchWordCompleteResponse: ArrayList<SearchWordCompleteModel>(), IEndpointModel
