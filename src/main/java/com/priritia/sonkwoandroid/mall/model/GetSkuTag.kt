/*
 * Attaches localized category tags to each search-result SKU, then posts the SKUs to skuListEvent
 * as a success state, mapped to game PLP item UI data. Each SKU's category ids are matched against
 * the category maps returned by fetchGetGameCate. If the fetch fails or returns nothing, the SKUs
 * are still posted, just without tags.
 */
package com.priritia.sonkwoandroid.mall.model

import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails

internal suspend fun ObnotroMallCommonModel.loadSkuTags(skus: List<SearchResultSku>?) {
    if (skus != null) {
        // Any exception from the fetch becomes an empty list, so tagging is skipped instead of
        // stopping the post below.
        val result = try {
            fetchGetGameCate()
        } catch (e: Exception) {
            ArrayList<Any>()
        }
        // A null or empty result leaves every sku's existing app_local_cate unchanged.
        if (result != null && result.isNotEmpty()) {
            for (sku in skus) {
                val categoryOp: List<Int> = sku.category_op
                val itemLocalCate = ArrayList<SkuTagsDetails>()
                // 按分类 id 匹配游戏分类标签，每个分类只取第一个命中的 id
                for (item in result) {
                    // Elements of result that are not maps are ignored; map keys are category ids
                    // as strings.
                    if (item is MutableMap<*, *>) {
                        // Only the first id in category_op found as a key in this map is used, so
                        // each map adds at most one tag. For example, category_op [3, 7] against a
                        // map holding both keys takes only "3".
                        for (opId in categoryOp) {
                            val key = opId.toString()
                            if (item.containsKey(key)) {
                                val value = item[key]
                                if (value != null) {
                                    // The value must be a map whose details entry is also a map
                                    // with String values, or these casts throw out of this
                                    // function.
                                    val tagsDetails = value as MutableMap<String, Any?>
                                    val details = tagsDetails["details"]
                                    if (details != null) {
                                        val skuTagsDetails = SkuTagsDetails()
                                        val detail = details as MutableMap<String, Any?>
                                        if (detail["chs"] != null) {
                                            skuTagsDetails.chs = detail["chs"] as String
                                        }
                                        if (detail["default"] != null) {
                                            skuTagsDetails.default = detail["default"] as String
                                        }
                                        if (detail["en"] != null) {
                                            skuTagsDetails.en = detail["en"] as String
                                        }
                                        if (detail["cht"] != null) {
                                            skuTagsDetails.cht = detail["cht"] as String
                                        }
                                        itemLocalCate.add(skuTagsDetails)
                                    }
                                }
                                // The break also happens when the value or details is null, so a
                                // matching key with no details adds no tag.
                                break
                            }
                        }
                    }
                }
                // Replaces the sku's tags with the list built here, which is empty when no map
                // matched.
                sku.app_local_cate = itemLocalCate
            }
        }
    }
    // Posted on every path; a null skus list is mapped as an empty list, and the two flags compare
    // sortType with two fixed labels.
    skuListEvent.postValue(
        UIState.OnBizSuccess(
            PLPItemUIData.mapBySearchResultSkuForMall(
                skus ?: ArrayList(),
                SkuTypeOption.GAME,
                sortType == "\u65b0\u54c1",
                sortType == "\u9884\u552e"
            )
        )
    )
}
