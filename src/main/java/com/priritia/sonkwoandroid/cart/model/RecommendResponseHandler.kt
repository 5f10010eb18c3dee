/*
 * Cuts the recommendation list down to its first 8 entries. Each entry whose id matches a sku id
 * in the view model's allGameList is flagged as already in the cart. The list is posted to
 * recommendBean only if 4 to 8 entries remain.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.cart.bean.RecommendBean
import com.priritia.sonkwoandroid.cart.bean.RecommendSku

internal fun handleRecommendResponse(
    viewModel: CountGameViewModel,
    response: HttpResponse,
) {
    val recommendBean: RecommendBean = response as RecommendBean
    val skuList = mutableListOf<Int>()
    // This changes the bean's own skus list in place, so the bean keeps only the trimmed list.
    val theSkuList: MutableList<RecommendSku>? = recommendBean.skus?.let { list ->
        val skus = list
        // Keep at most the first 8 recommendations
        if (skus.size > 8) {
            // The first 8 entries are copied out before clear, because clear empties the list
            // being read.
            val subList = mutableListOf<RecommendSku>()
            for (i in 0 until 8) {
                subList.add(i, skus[i])
            }
            skus.clear()
            skus.addAll(subList)
        }
        skus
    }
    theSkuList?.let { skus ->
        for (sku in skus) {
            skuList.add(sku.id)
        }
        for (i in skuList.indices) {
            for (index in viewModel.allGameList.indices) {
                if (skuList[i] == viewModel.allGameList[index].sku.id) {
                    skus[i].isAddedCart = true
                }
            }
        }
        // For example, 10 skus are cut to 8 and posted, while 3 skus are flagged but never posted.
        if (skus.size in 4..8) {
            viewModel.recommendBean.postValue(skus)
        }
    }
}
