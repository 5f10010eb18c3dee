package com.obnotro.base.dal.endpoints.forum.sub.auth

import com.obnotro.base.dal.base.PagingApiResponse

/**
 * 金币收支明细响应模型。
 */
class QueryCoinDetailsResponse : PagingApiResponse<CoinDetailsItemModel>()
