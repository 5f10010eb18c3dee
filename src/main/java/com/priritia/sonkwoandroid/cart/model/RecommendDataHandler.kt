/*
 * Cuts the recommended skus down to eight, marks those already in the cart, and posts the list to
 * recommendBean only when it holds four to eight entries.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.cart.bean.RecommendBean
import com.priritia.sonkwoandroid.cart.bean.RecommendSku

private suspend fun GameListModel.handleRecommendData(response: HttpResponse) {
    val res = response as RecommendBean
    val sameIds = mutableListOf<Int>()
    res.skus?.let {
        // Trimming changes res.skus itself.
        if (it.count() > 8) {
            val lists = ArrayList<RecommendSku>()
            for (i in 0 until 8) {
                lists.add(i, it[i])
            }
            it.clear()
            it.addAll(lists)
        }
        for (data in it) {
            sameIds.add(data.id)
        }
        // An id matching any allGameList sku sets isAddedCart.
        for (y in sameIds.indices) {
            for (x in allGameList.indices) {
                if (sameIds[y] == allGameList[x].sku.id)
                    it[y].isAddedCart = true
            }
        }
        // For example, three skus are never posted.
        if (it.size in 4..8) {
            recommendBean.postValue(it)
        }
    }
}
