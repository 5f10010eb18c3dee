/*
 * Paged response of hall gift packs, each item a GiftPackJavaModel.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.base.PagingApiResponse

class QueryHallGiftPacksResponse : PagingApiResponse<GiftPackJavaModel>()
