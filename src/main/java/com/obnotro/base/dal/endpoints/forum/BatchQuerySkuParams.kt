/*
 * Keeps an ordered list of (site area, id) pairs and renders it in the query forms that different
 * sku endpoints use. Every list factory pairs each given id with the one area passed in, so they
 * all build the same contents and differ only in name. createBySingleSkuInfo wraps a single id.
 * The getters do no deduplication, and an empty list yields an empty string or an empty list.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.SiteAreaEnum

class BatchQuerySkuParams(private val areaAndIdList: List<Pair<SiteAreaEnum, String>>) {
    companion object {
        val none: BatchQuerySkuParams get() {
            return BatchQuerySkuParams(emptyList())
        }

        fun createByQueryCountData(areaSite: SiteAreaEnum, skuIds: List<String>): BatchQuerySkuParams {
            return BatchQuerySkuParams(skuIds.map {
                areaSite to it
            })
        }

        fun createByPriceOnly(areaSite: SiteAreaEnum, skuIds: List<String>): BatchQuerySkuParams {
            return BatchQuerySkuParams(skuIds.map {
                areaSite to it
            })
        }

        fun createByInSteamOwn(siteArea: SiteAreaEnum, skuIds: List<String>): BatchQuerySkuParams {
            return BatchQuerySkuParams(skuIds.map {
                siteArea to it
            })
        }

        fun createByLuckyBagSkuOwn(siteArea: SiteAreaEnum, skuIds: List<String>): BatchQuerySkuParams {
            return BatchQuerySkuParams(skuIds.map {
                siteArea to it
            })
        }

        fun createByQuerySkuOwn(siteArea: SiteAreaEnum, skuIds: List<String>): BatchQuerySkuParams {
            return BatchQuerySkuParams(skuIds.map {
                siteArea to it
            })
        }

        fun createByBatchSkuInfo(siteArea: SiteAreaEnum, skuIds: List<String>): BatchQuerySkuParams {
            return BatchQuerySkuParams(skuIds.map {
                siteArea to it
            })
        }

        fun createByBatchSecKilDetail(siteArea: SiteAreaEnum, secKilEventIds: List<String>): BatchQuerySkuParams {
            return BatchQuerySkuParams(secKilEventIds.map {
                siteArea to it
            })
        }

        fun createBySingleSkuInfo(siteArea: SiteAreaEnum, skuId: String): BatchQuerySkuParams {
            return BatchQuerySkuParams(listOf(siteArea to skuId))
        }
    }

    /**
     * Each pair becomes "<area key>-<id>", joined with commas; for example, ids "7" and "9" with
     * an area whose key is k give "k-7,k-9".
     */
    val queryValue: String get() {
        return areaAndIdList.joinToString(",") { (sae, s) ->
            "${sae.key}-$s"
        }
    }

    /**
     * Drops the area and leaves only the comma-joined ids; for example, "7,9".
     */
    val excludeIdsValue: String get() {
        return areaAndIdList.joinToString(",") { (_, s) ->
            s
        }
    }

    /**
     * Gives one "skuId" pair per id, so the key repeats when there are several ids.
     */
    val excludeSkuIdQueryPairList: List<Pair<String, String>> get() {
        return areaAndIdList.map {
            "skuId" to it.second
        }
    }

    /**
     * Repeats the "q[id_in][]" key once per id, which is the bracket form for passing an array in
     * a query.
     */
    val queryMultipleIdIn: List<Pair<String, String>> get() {
        return areaAndIdList.map {
            "q[id_in][]" to it.second
        }
    }

}
