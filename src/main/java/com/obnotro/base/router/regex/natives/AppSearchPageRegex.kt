/*
 * Turns search links and the "SearchPage" page name into app intents that open either the search
 * entry page or the search result page. tryRouteByPageName handles the page-name form and reads
 * only a title from dataParams. tryRoute handles matched URLs: it first picks a search kind with
 * tryFindActiveSearchPageIndex from the host type and matching path, then builds a
 * SearchRoutingParamBean whose resultDstTab equals that kind. For kinds 1, 2 and 4 a result page
 * opens only when the URL carries at least one query pair with a non-blank key and value;
 * otherwise the entry page opens.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.bean.SearchRoutingParamBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppSearchPageRegex(override val routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {

    /**
     * Acts only when the page name matched. A null, empty or blank "title" falls back to the fixed
     * prompt hint, so {title: "  "} yields the default hint while {title: "shoes"} yields the hint
     * "shoes".
     */
    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (this.isPageNameMatched()) {
            val title = this.routingParams.dataParams?.get("title")?.toString().takeUnless {
                it.isNullOrBlank()
            } ?: "请输入关键词搜索"
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/search/SearchActivity")
                putExtra(
                    "key_search_params_info",
                    SearchRoutingParamBean(
                        searchHintWord = title,
                        resultDstTab = 1
                    )
                )
            }
        } else {
            null
        }
    }

    /**
     * Returns null when the URL did not match. Each numbered branch either returns early from the
     * whole function with a result-page intent or lets its last expression, the entry-page intent,
     * become the value of the when.
     */
    override fun tryRoute(): AppPageRoutingIntent? {
        return when (this.matchResult) {
            null -> null
            else -> {
                when (this.tryFindActiveSearchPageIndex()) {
                    1 -> {
                        //综合搜索
                        if (this.routingParams.queryParams?.any { (keyword, value) ->
                                keyword.isNotBlank() && value.isNotBlank()
                            } == true) {
                            // All values of repeated developerIds and pubIds query keys are kept
                            // and passed through as lists.
                            val developerIds = this.routingParams.findAllQueryValuesByKey("developerIds")
                            val publisherIds = this.routingParams.findAllQueryValuesByKey("pubIds")
                            val search = this.routingParams.findFirstQueryValueByKey("keyword")
                                .takeIf { it?.isNotBlank() == true }
                            // The first developer id wins over the first publisher id when both
                            // are present. That id is then used to look up a display name under
                            // the query key names[<id>], e.g. ?developerIds=12&names[12]=Foo gives
                            // the producer "Foo".
                            val producerName = developerIds?.firstOrNull()
                                ?: publisherIds?.firstOrNull()
                            val producer = producerName?.let { names ->
                                this.routingParams.findFirstQueryValueByKey("names[$names]")
                                    .takeIf { it?.isNotBlank() == true }
                            }
                            // With no keyword, the bean gets an empty keyword but the producer
                            // name as its hint; if neither exists the hint is null. All query
                            // params are forwarded unchanged.
                            return AppPageRoutingIntent().apply {
                                putExtra("key_routing_path", "/appui/search/SearchResultActivityV2")
                                putExtra(
                                    "key_search_params_info",
                                    SearchRoutingParamBean(
                                        keyword = search ?: "",
                                        searchHintWord = search ?: producer,
                                        developerIds = developerIds,
                                        publisherIds = publisherIds,
                                        resultDstTab = 1,
                                        allQueryParams = this@AppSearchPageRegex.routingParams.queryParams
                                    )
                                )
                            }
                        }
                        // Reached when the query params are null or hold no pair with both key and
                        // value non-blank.
                        AppPageRoutingIntent().apply {
                            putExtra("key_routing_path", "/appui/search/SearchActivity")
                            putExtra(
                                "key_search_params_info",
                                SearchRoutingParamBean(
                                    resultDstTab = 1
                                )
                            )
                        }
                    }

                    2 -> {
                        //外设搜索
                        if (this.routingParams.queryParams?.any { (keyword, value) ->
                                keyword.isNotBlank() && value.isNotBlank()
                            } == true) {
                            // Only native and HK hosts map to an area. Any other host type makes
                            // the whole tryRoute return null, even though the query params are
                            // present.
                            val area = when (this.routingParams.obnotroHostType) {
                                ObnotroHostType.OBNOTRO_NATIVE -> {
                                    "native"
                                }

                                ObnotroHostType.OBNOTRO_HK -> {
                                    "abroad"
                                }

                                else -> return null
                            }
                            return AppPageRoutingIntent().apply {
                                putExtra("key_routing_path", "/appui/search/SearchResultActivityV2")
                                putExtra(
                                    "key_search_params_info",
                                    SearchRoutingParamBean(
                                        area = area,
                                        landingTab = 2,
                                        allQueryParams = this@AppSearchPageRegex.routingParams.queryParams,
                                        resultDstTab = 2
                                    )
                                )
                            }
                        }
                        // Unlike the other entry-page branches, this one passes the landing tab
                        // and title as separate extras rather than inside a
                        // SearchRoutingParamBean.
                        AppPageRoutingIntent().apply {
                            putExtra("key_routing_path", "/appui/search/SearchActivity")
                            putExtra("key_page_landing_tab", 2)
                            putExtra("key_title", "请输入关键词搜索")
                        }
                    }

                    3 -> {
                        //社区域名下的搜索
                        val anyKeyWord =
                            this.routingParams.queryParams?.firstOrNull() { (keyword, value) ->
                                (keyword == "keyword" || keyword == "q") && value.isNotBlank()
                            }
                        anyKeyWord?.value?.let { keyword ->
                            return AppPageRoutingIntent().apply {
                                putExtra("key_routing_path", "/appui/search/SearchResultActivityV2")
                                putExtra(
                                    "key_search_params_info",
                                    SearchRoutingParamBean(
                                        keyword = keyword,
                                        searchHintWord = keyword,
                                        resultDstTab = 3,
                                        allQueryParams = this@AppSearchPageRegex.routingParams.queryParams
                                    )
                                )
                            }
                        }
                        AppPageRoutingIntent().apply {
                            putExtra("key_routing_path", "/appui/search/SearchActivity")
                            putExtra(
                                "key_search_params_info",
                                SearchRoutingParamBean(
                                    resultDstTab = 3
                                )
                            )
                        }
                    }

                    4 -> {
                        //虚拟搜索
                        if (this.routingParams.queryParams?.any { (keyword, value) ->
                                keyword.isNotBlank() && value.isNotBlank()
                            } == true) {
                            // Same keyword lookup as the general search, but with no producer
                            // fallback. A query with only other keys opens the result page with an
                            // empty keyword and a null hint.
                            val search = this.routingParams.findFirstQueryValueByKey("keyword")
                                .takeIf { it?.isNotBlank() == true }
                            return AppPageRoutingIntent().apply {
                                putExtra("key_routing_path", "/appui/search/SearchResultActivityV2")
                                putExtra(
                                    "key_search_params_info",
                                    SearchRoutingParamBean(
                                        keyword = search.orEmpty(),
                                        searchHintWord = search,
                                        resultDstTab = 4,
                                        allQueryParams = this@AppSearchPageRegex.routingParams.queryParams
                                    )
                                )
                            }
                        }
                        AppPageRoutingIntent().apply {
                            putExtra("key_routing_path", "/appui/search/SearchActivity")
                            putExtra(
                                "key_search_params_info",
                                SearchRoutingParamBean(
                                    resultDstTab = 4
                                )
                            )
                        }
                    }

                    else -> null
                }
            }
        }
    }

    /***
     *
     * 默认为综合搜索
     *
     * 1: 综合搜索\n
     * 2: 外设搜索\n
     * 3: 社区域名下的搜索
     * 4: 虚拟搜索
     *
     * */
    private fun tryFindActiveSearchPageIndex(): Int {
        // The host type is checked before the path, so any club-host URL is kind 3 whatever its
        // prefix. For other hosts matchingPath must be non-null or the !! throws. Each pattern
        // must match the whole path, so "/store/search/" gives 1, "/peripheral/search" gives 2,
        // and a bare "/search" falls to the default 1.
        return when {
            this.routingParams.obnotroHostType == ObnotroHostType.OBNOTRO_CLUB -> {
                3
            }

            this.routingParams.matchingPath!!.matches("/store/search/?".toRegex()) -> {
                1
            }

            this.routingParams.matchingPath!!.matches("/peripheral/search/?".toRegex()) -> {
                2
            }

            this.routingParams.matchingPath!!.matches("/virtuality/search/?".toRegex()) -> {
                4
            }

            else -> {
                1
            }
        }
    }

    /**
     * An optional prefix group followed by /search with an optional trailing slash. It accepts the
     * same path shapes that tryFindActiveSearchPageIndex tells apart.
     */
    override val regexString: String
        get() = "(?:(?:/store)|(?:/peripheral)|(?:/virtuality))?/search/?"

    override val matchingPageName: Array<out String>?
        get() = arrayOf("SearchPage")

    override val supportedObnotroHostType: List<ObnotroHostType>
        get() = ObnotroHostType.simpleAndClubHostType

}
