/*
 * Turns a flash-sale search response into a ranked SKU list. It sets the page limit, fetches
 * category data to attach localized tags to each SKU and marks presale items. It then fetches
 * prices for abroad cash-pay SKUs and posts the priced list to flashProductResult. If either fetch
 * fails, an empty HttpResponse is posted to errorResponse instead.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails

/**
 * 处理限时闪购后的数据
 * @param response HttpResponse
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun handleFlashProduct(model: ObnotroRankCommonModel,errorCheck: (HttpResponse) -> Boolean, response: HttpResponse) {
    val flashBean = response as SearchResultBean
    // Fewer than 100 results uses the real page count; 100 or more caps paging at 5 pages.
    model.maxSalePage = if (flashBean.meta.total_count < 100) flashBean.meta.total_pages else 5;
    val countryID = ArrayList<String>()
    // When skus is null, errorCheck decides how to report it and nothing is posted.
    val list = flashBean.skus ?: run {
        errorCheck(flashBean)
        return
    }
    val newList = ArrayList<SearchResultSku>()
    //请求游戏分类数据
    val monthBoardCate = try {
        model.fetchGetGameCate()
    } catch (e: Exception) {
        return model.errorResponse.postValue(HttpResponse())
    }
    list.forEachIndexed { index, item ->
        if (item.support_cash_pay && item.area == "abroad") {
            countryID.add(item.id.toString())
        }
        //判断是否是预售商品且预售时间没截止，skuState
        if (item.pubdate != null && item.pubdate!! * 1000L > System.currentTimeMillis()) {
            item.skuState = 2
        }
        // Assumes 20 items per page: on salePage 2, index 0 gets order 21.
        item.order = (model.salePage - 1) * 20 + index + 1
        val tempTagsList = ArrayList<SkuTagsDetails>()
        //按商品的分类ID从分类数据中取出标签
        monthBoardCate?.forEach {
            it as MutableMap<String, Any?>
            // Within each category map, only the first matching category ID adds a tag; a null
            // entry or missing "details" stops the search in that map.
            for (gameTagID in item.category_op) {
                if (it.containsKey(gameTagID.toString())) {
                    val dataTagDetails =
                        it[gameTagID.toString()] ?: break
                    val details = dataTagDetails as MutableMap<String, Any?>
                    val cateDetails = details["details"] ?: break
                    cateDetails as MutableMap<String, Any?>
                    val detailsData = SkuTagsDetails()
                    cateDetails["chs"]?.let {
                        detailsData.chs = it as String
                    }
                    cateDetails["default"]?.let {
                        detailsData.default = it as String
                    }
                    cateDetails["en"]?.let {
                        detailsData.en = it as String
                    }
                    cateDetails["cht"]?.let {
                        detailsData.cht = it as String
                    }

                    tempTagsList.add(detailsData)
                    break
                }
            }
        }
        item.app_local_cate = tempTagsList
        newList.add(item)
    }

    //请求这些商品的价格
    val pid = model.fetchOrgPriceMode(countryID)
    //返回错误信息时按请求失败处理
    if (pid.containsKey("errorCode") && pid.containsKey("errorMsg")) {
        return model.errorResponse.postValue(HttpResponse())
    }
    // For every price entry, each item has isPresaleRank cleared, and the item whose ID matches
    // gets that price.
    pid.entries.forEach {
        val skuID = it.key
        val skuPrice = it.value
        newList.forEachIndexed { _, skuItem ->
            skuItem.isPresaleRank = false
            if (skuItem.id.toString() == skuID) {
                skuItem.sale_price = skuPrice.toDouble()
            }
        }
    }
    model.flashProductResult.postValue(newList)
    if (list == null) {
        errorCheck(flashBean)
    }
}
