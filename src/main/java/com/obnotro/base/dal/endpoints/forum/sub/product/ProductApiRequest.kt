/*
 * Describes one product API call on top of the shared paging request base. The BizType chosen at
 * construction decides paging mode, token handling, extra URL query pairs and the request body,
 * and the base class supplies everything else. Search and ranking parameter objects are stored as
 * given and read only by the BizType that uses them, so passing ranking params with a search type
 * has no effect.
 */
package com.obnotro.base.dal.endpoints.forum.sub.product

import com.obnotro.base.dal.base.PagingApiRequest
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.TokenNecessityEnum
import com.obnotro.base.dal.endpoints.main.SearchActionParams

internal class ProductApiRequest(
    val bizType: BizType,
    val siteArea: SiteAreaEnum,
    pagingParams: PagingParams = PagingParams.first,
    val searchActionParams: SearchActionParams = SearchActionParams.none,
    val rankingActionParams: RankingActionParams = RankingActionParams.none,
) : PagingApiRequest(pagingParams = pagingParams) {

    override val apiProvider: ApiProviderEnum
        get() = ApiProviderEnum.JAVA

    override val apiVersion: ApiVersionEnum
        get() = super.apiVersion

    /**
     * This when has no else branch, so adding a BizType will not compile until every branch list
     * here names it. Only the ranking SKU list uses paging.
     */
    override val withPagingApi: Boolean
        get() = when (bizType) {
            BizType.QUERY_RANKING_SKU_LIST -> true
            BizType.SEARCH_SKU -> false
            BizType.SEARCH_WORD_COMPLETE -> false
            BizType.QUERY_RANKING_LIST -> false
        }

    override val withPagingApiBySize: Boolean get() = false

    override val commonUrlQueryParams: Map<String, String>
        get() = super.commonUrlQueryParams

    /**
     * All four types map to TAKE_IF_HAS.
     */
    override val tokenNecessary: TokenNecessityEnum
        get() = when (bizType) {
            BizType.SEARCH_SKU -> TokenNecessityEnum.TAKE_IF_HAS
            BizType.SEARCH_WORD_COMPLETE -> TokenNecessityEnum.TAKE_IF_HAS
            BizType.QUERY_RANKING_LIST -> TokenNecessityEnum.TAKE_IF_HAS
            BizType.QUERY_RANKING_SKU_LIST -> TokenNecessityEnum.TAKE_IF_HAS
        }

    override val additionalUrlQueryParams: List<Pair<String, String>>?
        get() {
            // Only word completion and the ranking list add extra pairs; SEARCH_SKU and the SKU
            // list fall through to null.
            val thirdPartyParams = when (bizType) {
                BizType.SEARCH_WORD_COMPLETE -> {
                    searchActionParams.excludedQueryParams
                }

                BizType.QUERY_RANKING_LIST -> {
                    rankingActionParams.exportedQueryParams
                }

                else -> null
            }

            // An empty list is not null. A ranking-list request whose exportedQueryParams is
            // empty, such as RankingActionParams.none, still takes this branch and returns a fresh
            // copy of the base pairs. With createByQueryRankings the result is the base pairs
            // followed by ("type","0"), and if the base list is null it is just [("type","0")].
            return if (thirdPartyParams != null) {
                val superParams = super.additionalUrlQueryParams
                val targetParams = mutableListOf<Pair<String, String>>().apply {
                    superParams?.run {
                        addAll(superParams)
                    }
                    addAll(thirdPartyParams)
                }
                targetParams.toList()
            } else {
                super.additionalUrlQueryParams
            }
        }

    /**
     * Only SEARCH_SKU produces a body, taken from searchActionParams; every other type returns
     * null. Because T is erased, the as? cast is checked at runtime only against the bound
     * IRequestBody, not against the caller's T.
     */
    override fun <T : IRequestBody> requestBody(): T? {
        val thirdPartyRequestBody = when (bizType) {
            BizType.SEARCH_SKU -> searchActionParams.getExcludedRequestBody()
            else -> null
        }

        return thirdPartyRequestBody as? T
    }

    internal enum class BizType {
        SEARCH_SKU,
        SEARCH_WORD_COMPLETE,
        QUERY_RANKING_LIST,
        QUERY_RANKING_SKU_LIST
    }
}
