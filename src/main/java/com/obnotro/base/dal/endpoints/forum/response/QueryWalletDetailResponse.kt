/*
 * Holds a page of wallet detail entries, inheriting all paging fields from PagingApiResponse and
 * adding none.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.base.PagingApiResponse
import com.obnotro.base.dal.core.IEndpointModel

class QueryWalletDetailResponse : PagingApiResponse<WalletDetailItemModel>(), IEndpointModel
