/*
 * Turns one page of new-product search results into numbered, tagged and priced skus and posts
 * them to the model's newProductResult. It sets model.maxNewPage, then loads category tables with
 * model.fetchGetGameCate. It walks the skus once to number them, mark future releases and attach
 * tags, then applies prices from model.fetchOrgPriceMode by id. A failure in either fetch posts an
 * empty HttpResponse to errorResponse and ends the call, while null skus go to the error callback.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails

private class GetNewProductDataResponseHandler(
    private val model: ObnotroRankCommonModel,
    private val error: (HttpResponse) -> Boolean
) {
    suspend operator fun invoke(response: HttpResponse) {
        response as SearchResultBean

        // Fewer than 100 results use the server's page count, and 100 or more are capped at 5
        // pages; for example, total_count 250 gives maxNewPage 5.
        model.maxNewPage = if (response.meta.total_count < 100) {
            response.meta.total_pages
        } else {
            5
        }
        val skuIds = arrayListOf<String>()
        // The error callback's Boolean result is ignored; the call returns here whenever skus is
        // null.
        val skus = response.skus ?: run {
            error.invoke(response)
            return
        }
        val resultList = arrayListOf<SearchResultSku>()


        // Any exception from the category fetch becomes an errorResponse post instead of
        // propagating.
        val rspList = try {
            model.fetchGetGameCate()
        } catch (e: Exception) {
            model.errorResponse.postValue(
                HttpResponse()
            )
            return
        }

        val length = skus.size
        var index = 0
        while (index < length) {
            if (skus[index].support_cash_pay && skus[index].area.equals("abroad")) {
                skuIds.add(skus[index].id.toString())
            }
            if (skus[index].pubdate != null && skus[index].pubdate!! * 1000L > System.currentTimeMillis()) {
                skus[index].skuState = 2
            }
            // Pages hold 20 items, so with newPage 2 the first sku gets order 21.
            skus[index].order = (model.newPage - 1) * 20 + index + 1
            val categories = skus[index].category_op

            val tmpList = arrayListOf<SkuTagsDetails>().apply {
                rspList?.forEach {
                    val cateListMap = it as MutableMap<*, *>
                    // 每个分类表只取第一个匹配的分类
                    for (r in categories) {
                        // Category values go through Int then String to match the table keys. The
                        // break runs on the first key found even when its value or details is
                        // null, so each table adds at most one tag.
                        if (cateListMap.containsKey(r.toInt().toString())) {
                            val tarVal = cateListMap[r.toInt().toString()]
                            if (tarVal != null) {
                                val detail = tarVal as MutableMap<*, *>
                                val details = detail["details"]
                                if (details != null) {
                                    val bean = SkuTagsDetails()
                                    val innerMap = details as MutableMap<*, *>
                                    innerMap["chs"]?.let { bean.chs = it as String }
                                    innerMap["default"]?.let { bean.default = it as String }
                                    innerMap["en"]?.let { bean.en = it as String }
                                    innerMap["cht"]?.let { bean.cht = it as String }
                                    add(bean)
                                }
                            }
                            break
                        }
                    }
                }
            }
            skus[index].app_local_cate = tmpList
            resultList.add(skus[index])
            index += 1
        }

        val orgPriceModels = model.fetchOrgPriceMode(skuIds)
        if (orgPriceModels.run { containsKey("errorCode") && containsKey("errorMsg") }) {
            model.errorResponse.postValue(
                HttpResponse()
            )
            return
        }

        orgPriceModels.entries.forEach { (skuIdKey, priceVal) ->
            val price = priceVal as String
            // 遍历 resultList 设置 sale_price
            for (i in 0 until resultList.size) {
                // isPresaleRank is reset only inside this entry loop, so an empty price map leaves
                // it untouched.
                resultList[i].isPresaleRank = false
                if (resultList[i].id.toString() == skuIdKey) {
                    resultList[i].sale_price =
                        price.toDouble()
                }
            }

        }
        // The posted list holds every sku of the page in server order, without the 12-item cap
        // used for the monthly ranking.
        model.newProductResult.postValue(resultList)
        if (skus == null) {
            error.invoke(response)
        }
    }
}
