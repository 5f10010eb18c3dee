package com.obnotro.base.dal.endpoints.forum.sub.product

import com.obnotro.base.dal.base.PagingApiResponse
import com.obnotro.base.dal.core.IEndpointModel

/**
 * (分页模式)榜单详情
 */
internal class QueryRankingSkuListResponse : PagingApiResponse<RankingSkuItemModel>(), IEndpointModel
