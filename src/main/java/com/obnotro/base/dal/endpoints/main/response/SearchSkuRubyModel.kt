package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.endpoints.service.SkuEndpointModel

/**
 * One SKU of a Ruby search result page; the fields are the common SKU fields.
 */
class SearchSkuRubyModel : SkuEndpointModel()
