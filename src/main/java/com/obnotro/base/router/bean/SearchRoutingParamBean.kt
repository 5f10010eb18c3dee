/*
 * Holds the search inputs for routing: keyword, hint, developer and publisher ids, scene, target
 * tab, area, landing tab and raw query params. The companion factories fill these fields from a
 * plain keyword or from deep-link params. getExcludeForDeeplinkToSearchResultPage then reads
 * landingTab, area and allQueryParams and flattens them into one map for the search result page.
 */
package com.obnotro.base.router.bean

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.router.RoutingUrlQueryParam

/**
 * @Describe 搜索参数
 */
data class SearchRoutingParamBean(
    val keyword: String = "",
    val searchHintWord: String? = null,
    /**
     * 所属开发商ID
     */
    val developerIds: List<String>? = null,

    /**
     * 所属发行商ID
     */
    val publisherIds: List<String>? = null,

    /**
     * 搜索来源场景
     */
    val searchSrcScene: Int? = null,
    /**
     * 搜索结果目标tab
     */
    val resultDstTab: Int? = null,

    /**
     * 区域，详情查看SiteAreaEnum
     */
    val area: String = "",

    /**
     * 默认标签
     */
    val landingTab: Int = -1,

    val allQueryParams: List<RoutingUrlQueryParam>? = null
):IRoutingBean {
    /**
     * Returns an insertion-ordered map seeded with landingTab and area. Each non-array query param
     * is put in as-is, so a later duplicate key replaces the earlier value, and so does a key
     * named like a seeded entry.
     */
    fun getExcludeForDeeplinkToSearchResultPage(): Map<String, Any> {
        val categoryValues = mutableListOf<String>()// 存在多个值，所以需要用这个列表缓存一下所有值，然后一起插入到map集合里面
        val languageValues = mutableListOf<String>()// 同上
        val tagValues = mutableListOf<String>()// 同上
        val playerValues = mutableListOf<String>()// 同上
        val promotionValues = mutableListOf<String>()// 同上
        val resultParams = linkedMapOf<String, Any>(
            "search_select_tab_pos" to landingTab,
            "realm_name_key" to area
        )
        // With null allQueryParams the loop is skipped, and the map ends with only the two seeded
        // entries.
        allQueryParams?.forEach {
            val key = it.key
            val value = it.value
            when (key) {
                "category[]" -> {
                    categoryValues.add(value)
                }
                "language[]" -> {
                    languageValues.add(value)
                }
                "tag[]" -> {
                    tagValues.add(value)
                }
                "players[]" -> {
                    playerValues.add(value)
                }
                "promotion[]" -> {
                    promotionValues.add(value)
                }
                else -> {
                    resultParams[key] = value
                }
            }
        }

        // Example: tab=game with order_type=hot gives tab_sort "game_hot", while tab=game alone
        // gives "game_recommend".
        if (resultParams.containsKey("tab")) {
            val tabSort = if (resultParams.containsKey("order_type")) {
                "${resultParams["tab"]}_${resultParams["order_type"]}"
            } else {
                "${resultParams["tab"]}_recommend"
            }
            resultParams["tab_sort"] = tabSort
        }

        // A category_id entry overwrites any tab_sort already built from tab. For example,
        // category_id=all without order_type gives "virtual_all_recommend".
        if (resultParams.containsKey("category_id")) {
            if (resultParams["category_id"] == "all") { // 全部频道
                resultParams["tab_sort"] = if (resultParams.containsKey("order_type")) {
                    "virtual_all_${resultParams["order_type"]}"
                } else {
                    "virtual_all_recommend"
                }
            } else {
                resultParams["tab_sort"] = "virtual_${resultParams["order_type"]}"
            }
        }

        // Array values are stored as lists only when at least one was seen. Repeated category[]=a
        // and category[]=b become the list of a and b, and array keys that never appeared stay out
        // of the map.
        categoryValues.takeIf { it.isNotEmpty() }?.let {
            resultParams["category[]"] = it
        }
        languageValues.takeIf { it.isNotEmpty() }?.let {
            resultParams["language[]"] = it
        }
        tagValues.takeIf { it.isNotEmpty() }?.let {
            resultParams["tag[]"] = it
        }
        playerValues.takeIf { it.isNotEmpty() }?.let {
            resultParams["players[]"] = it
        }
        promotionValues.takeIf { it.isNotEmpty() }?.let {
            resultParams["promotion[]"] = it
        }

        return resultParams
    }

    companion object{
        /**
         * A plain keyword search always targets the ABROAD area key and landing tab 0.
         */
        fun createBySearchKeyword(keyword: String): SearchRoutingParamBean {
            return SearchRoutingParamBean(keyword = keyword, area = SiteAreaEnum.ABROAD.key, landingTab = 0)
        }

        fun createByDeeplinkToSkuSearchResult( // 由深链那边过来的方式
            keyword: String? = null,
            area: String,
            landingTab: Int,
            allQueryParams: List<RoutingUrlQueryParam>
        ): SearchRoutingParamBean {
            // An explicit keyword wins. Otherwise the first non-blank "keyword" param is used, and
            // if there is none the keyword is an empty string.
            return SearchRoutingParamBean(
                keyword = keyword ?: allQueryParams.find { it.key == "keyword" && it.value.isNotBlank() }?.value ?: "",
                area = area,
                landingTab = landingTab,
                allQueryParams = allQueryParams
            )
        }

        fun createByDeeplinkToClubSearchResult( // 由深链那边过来的方式
            keyword: String? = null,
            landingTab: Int,
            allQueryParams: List<RoutingUrlQueryParam>
        ): SearchRoutingParamBean {
            // Uses the same fallback as the SKU factory but also accepts "q", taking whichever
            // matching non-blank param comes first in list order. The area keeps its empty default
            // here.
            return SearchRoutingParamBean(
                keyword = keyword ?:
                    (allQueryParams.find { (it.key == "keyword" || it.key == "q") && it.value.isNotBlank() }?.value ?: ""),
                landingTab = landingTab,
                allQueryParams = allQueryParams
            )
        }
    }
}
