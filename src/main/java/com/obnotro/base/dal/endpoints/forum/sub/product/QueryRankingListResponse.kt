package com.obnotro.base.dal.endpoints.forum.sub.product

import com.obnotro.base.dal.core.IEndpointModel

/**
 * (无分页)获取榜单
 */
internal class QueryRankingListResponse : ArrayList<RankingModel>(), IEndpointModel
