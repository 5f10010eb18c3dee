/*
 * Paged response of a SKU search, where each item is a SkuEndpointModelJava.
 */
package com.obnotro.base.dal.endpoints.forum.sub.product

import com.obnotro.base.dal.base.PagingApiResponse
import com.obnotro.base.dal.endpoints.service.SkuEndpointModelJava

class SearchSkuResponse: PagingApiResponse<SkuEndpointModelJava>()
