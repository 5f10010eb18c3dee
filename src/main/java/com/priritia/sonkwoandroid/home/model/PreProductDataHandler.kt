/*
 * Turns a search response for the pre-release ranking into ranked SKU items and posts them to
 * preProductResult. It first caps the page count, then loads category definitions to attach
 * localized tag labels to each SKU and marks unreleased titles. It then asks for prices of abroad
 * items that accept cash pay and writes those prices back. On failure the response goes either to
 * the error callback or to errorResponse, and no list is posted.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails

/**
 * 预告榜数据处理扩展函数
 */
internal suspend fun ObnotroRankCommonModel.handlePreProductResponse(response: HttpResponse?, error: (HttpResponse) -> Boolean) {
    val searchResultBean = response as SearchResultBean
    // Paging limit: with total_count 45 and total_pages 3 the limit is 3, and at 100 or more
    // results it is fixed at 5.
    maxPreSalePage = if (searchResultBean.meta.total_count < 100) {
        searchResultBean.meta.total_pages
    } else {
        5
    }

    // zh 中区下单商品ID
    val accessibleIds = mutableListOf<String>()
    // zh 商品列表
    val preProductResults = searchResultBean.skus
    // zh 请求预告商品列表失败
    if (preProductResults == null) {
        // A response without skus goes to the caller's error callback and posts no result.
        error(searchResultBean)
        return
    }
    val result = mutableListOf<SearchResultSku>()

    // Category definitions must be loaded before the loop; if loading throws, an empty
    // HttpResponse is posted to errorResponse and the ranking is dropped.
    val gameCategories = try {
        fetchGetGameCate()
    } catch (ignore: Exception) {
        errorResponse.postValue(HttpResponse())
        return
    }

    for (i in 0 until preProductResults.size) {
        // zh 标识中区支持显示人民币的商品
        if (preProductResults[i].support_cash_pay && preProductResults[i].area == "abroad") {
            // Only abroad SKUs that accept cash pay have their ids collected for the price lookup
            // below.
            accessibleIds.add(preProductResults[i].id.toString())
        }

        // zh 发现还未发售的游戏 发售时间（预告榜皆使用）
        val id = preProductResults[i].pubdate
        // pubdate is in seconds, so it is scaled to milliseconds before it is compared with the
        // clock; a future date sets skuState to 2.
        if (id != null && id * 1000L > System.currentTimeMillis()) {
            preProductResults[i].skuState = 2
        }

        // zh 写入排名
        preProductResults[i].order = (preSalePage - 1) * 20 + i + 1

        // 标签内容
        val technicalLabelList = mutableListOf<SkuTagsDetails>()
        val cates = preProductResults[i].category_op
        if (gameCategories != null) {
            for (category in gameCategories) {
                category as MutableMap<String?, Any?>
                for (j in cates) {
                    // Each category map is keyed by the category number as a string, so each
                    // category_op entry is converted to Int and back to String before the lookup.
                    if (category.containsKey(j.toInt().toString())) {
                        val value = category[j.toInt().toString()]
                        if (value != null) {
                            val text = value as MutableMap<*, *>
                            val details = text["details"]
                            if (details != null) {
                                val skuTagsDetails = SkuTagsDetails()
                                val detailsText = details as MutableMap<*, *>
                                if (detailsText["chs"] != null) {
                                    val label: String = detailsText["chs"] as String
                                    skuTagsDetails.chs = label
                                }
                                if (detailsText["default"] != null) {
                                    val default: String = detailsText["default"] as String

                                    skuTagsDetails.default = default
                                }
                                if (detailsText["en"] != null) {
                                    val en: String = detailsText["en"] as String

                                    skuTagsDetails.en = en
                                }
                                if (detailsText["cht"] != null) {
                                    val cht: String = detailsText["cht"] as String
                                    skuTagsDetails.cht = cht
                                }
                                technicalLabelList.add(skuTagsDetails)
                            }
                        }
                        // The break ends the scan of this SKU's categories at the first key found
                        // in the current map. Each map therefore adds at most one label, and none
                        // if its value or details is null.
                        break
                    }
                }
            }
        }

        // The list is assigned even when it is empty, so every ranked SKU ends up with a non-null
        // tag list.
        preProductResults[i].app_local_cate = technicalLabelList

        result.add(preProductResults[i])
    }

    // zh 接口请求中区价格
    val prices: Map<String, String> = fetchOrgPriceMode(accessibleIds)

    // A map that holds both errorCode and errorMsg marks a failed price request; the whole ranking
    // is then dropped and errorResponse is posted instead.
    if (prices.containsKey("errorCode") && prices.containsKey("errorMsg")) {
        // 接口错误
        errorResponse.postValue(HttpResponse())
        return
    } else {
        for (entry in prices.entries) {
            val id = entry.key
            val price = entry.value

            for (i in result.indices) {
                result[i].isPresaleRank = true
                if (result[i].id.toString() == id) {
                    result[i].sale_price = price.toDouble()
                }
            }
        }
    }
    preProductResult.postValue(result)
    if (preProductResults == null) {
        error(searchResultBean)
    }
}
