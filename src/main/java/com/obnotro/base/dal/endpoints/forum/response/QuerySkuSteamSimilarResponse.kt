/*
 * Paged list of similar SKUs, in the shared paging response shape.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.base.PagingApiResponse

class QuerySkuSteamSimilarResponse : PagingApiResponse<SimilarSkuModel>()
