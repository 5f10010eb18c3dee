/*
 * Stateless access to search-related network calls: ranking lists, ranking sku lists and search
 * word completion. Each method is a suspend call that passes straight to ProductApiWebSource and
 * returns its JavaApiResponse unchanged.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.product.ProductApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.product.QueryRankingListResponse
import com.obnotro.base.dal.endpoints.forum.sub.product.QueryRankingSkuListResponse
import com.obnotro.base.dal.endpoints.forum.sub.product.RankingActionParams
import com.obnotro.base.dal.endpoints.forum.sub.product.SearchWordCompleteResponse
import com.obnotro.base.dal.endpoints.main.SearchActionParams

class SearchRepository {

    /**
     * Takes no arguments; the query parameters always come from
     * RankingActionParams.createByQueryRankingsInSearch.
     */
    internal suspend fun fetchRankingListInSearchPage(): JavaApiResponse<QueryRankingListResponse> {
        return ProductApiWebSource.fetchRankingList(
            params = RankingActionParams.createByQueryRankingsInSearch()
        )
    }


    /**
     * The caller builds the params, so paging and ranking choice are decided outside this class.
     */
    internal suspend fun fetchRankingSkuList(params: RankingActionParams): JavaApiResponse<QueryRankingSkuListResponse> {
        return ProductApiWebSource.fetchRankingSkuList(params)
    }

    /**
     * 获取搜索词补全
     */
    suspend fun searchWordComplete(params: SearchActionParams): JavaApiResponse<SearchWordCompleteResponse> {
        return ProductApiWebSource.searchWordComplete(
            params = params
        )
    }

}
