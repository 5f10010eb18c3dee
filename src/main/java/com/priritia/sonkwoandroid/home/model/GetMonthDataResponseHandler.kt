/*
 * Turns a monthly ranking response into a list of ranking entries with prices and posts it to the
 * model's monthResult. It trims and numbers the ranking, then sends the ranking's ids to
 * model.fetchSkusInfo. It trims the returned skus the same way and sends their ids to
 * model.fetchOrgPriceMode. It then copies prices and pay fields back onto the ranking entries with
 * the same id. Either fetch can end the call early by posting an empty HttpResponse to
 * errorResponse, while a null ranking ends it with nothing posted.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.home.bean.MonthlyRanking
import com.priritia.sonkwoandroid.home.bean.ObnotroMonthRankBean
import com.priritia.sonkwoandroid.search.bean.SearchResultSku

private class GetMonthDataResponseHandler(
    private val model: ObnotroRankCommonModel
) {

    suspend operator fun invoke(response: HttpResponse) {
        // The cast throws ClassCastException for any other response type, so callers must pass the
        // monthly ranking bean.
        response as ObnotroMonthRankBean
        val resultList = arrayListOf<SearchResultSku>()
        /**
         * 月榜超过12个时只取前12个并收集sku id，否则全部保留，只设置排序
         */
        val curMonthRemdSkuList = arrayListOf<MonthlyRanking>()
        val localSkuIds = arrayListOf<String>()
        val emsSkuIds = arrayListOf<String>()
        val curMonthRemdSkuIdList = arrayListOf<String>()
        // A list of 15 entries keeps entries 0..11 with order 1..12, putting accessible_id into
        // the local list when area is "native" and into the ems list otherwise. A list of 12 or
        // fewer keeps every entry with order i+1 and leaves both id lists empty.
        response.monthly_ranking?.takeIf {
            it.size > 12
        }?.let {
            for (i in 0..11) {
                if (it[i].area.equals("native")) {
                    localSkuIds.add(it[i].accessible_id.toString())
                } else {
                    emsSkuIds.add(it[i].accessible_id.toString())
                }
                it[i].order = i + 1
                curMonthRemdSkuList.add(it[i])
            }
        } ?: response.monthly_ranking?.let {
            for (i in it.indices) {
                it[i].order = i + 1
                curMonthRemdSkuList.add(it[i])
            }
        } ?: return

        curMonthRemdSkuList.forEach {
            // This check converts pubdate to milliseconds by multiplying by 1000, as the later
            // check does.
            if (null != it.pubdate && it.pubdate!! * 1000L > System.currentTimeMillis()) {
                // skuState 2 marks an entry whose release time is still in the future.
                it.skuState = 2
            }
        }

        // The expected count is the sum of both id lists, so it is 0 when the ranking had 12 or
        // fewer entries.
        val searchResultBean = model.fetchSkusInfo(localSkuIds, emsSkuIds, localSkuIds.size + emsSkuIds.size)

        // The returned skus are capped at 12 the same way. Only skus with cash pay and area
        // "abroad" go into the price lookup list. app_local_cate is cleared, so the cate copied
        // later is empty.
        searchResultBean.skus?.takeIf { it.size > 12 }?.let { skus ->
            for (i in 0..11) {
                if (skus[i].support_cash_pay && skus[i].area.equals("abroad")) {
                    curMonthRemdSkuIdList.add(skus[i].id.toString())
                }
                skus[i].apply {
                    this.order = i + 1
                    this.app_local_cate = arrayListOf()
                }
                resultList.add(skus[i])
            }
        } ?: searchResultBean.skus?.let { skus ->
            for (i in skus.indices) {
                if (skus[i].support_cash_pay && skus[i].area.equals("abroad")) {
                    curMonthRemdSkuIdList.add(skus[i].id.toString())
                }
                skus[i].apply {
                    this.order = i + 1
                    this.app_local_cate = arrayListOf()
                }
            }
            resultList.addAll(skus)
        } ?: let {
            model.errorResponse.postValue(
                HttpResponse()
            )
            return
        }

        val orgPriceModels = model.fetchOrgPriceMode(curMonthRemdSkuIdList)
        // A map holding both errorCode and errorMsg is taken as a failed lookup. Any other map is
        // read as sku id string to price string.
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
                if (resultList[i].id.toString() == skuIdKey) {
                    resultList[i].sale_price = price.toDouble()
                }
            }
        }

        for (resultItem in resultList) {
            for (monthRemdSkuModel in curMonthRemdSkuList) {
                // Entries are matched by resultItem.id against accessible_id, so when several skus
                // share an id the last one wins. Entries with no match keep their earlier values.
                if (resultItem.id == monthRemdSkuModel.accessible_id) {
                    monthRemdSkuModel.run {
                        if (null != pubdate && pubdate!! * 1000L > System.currentTimeMillis()) {
                            skuState = 2
                        }
                        status = resultItem.status ?: ""
                        support_cash_pay = resultItem.support_cash_pay
                        can_points_pay = resultItem.can_points_pay
                        // Point prices are truncated to Int and copied only when points pay is
                        // allowed; otherwise the entry keeps its previous point values.
                        if (can_points_pay) {
                            sale_points =
                                resultItem.sale_points.toInt()
                            list_points =
                                resultItem.list_points.toInt()
                        }

                        curPrice = resultItem.sale_price.toString()
                        resultItem.useCouponPrice?.let { useCouponPrice = it }
                        sale_price = resultItem.sale_price
                        cate = resultItem.app_local_cate?.toMutableList()
                    }

                }
            }
        }
        model.monthResult.postValue(curMonthRemdSkuList)
    }
}
