/*
 * Keeps only the first eight recommended SKUs. Each one whose id matches an SKU already in
 * allGameList is marked as added to the cart. The list is posted only when it holds four to eight
 * items.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.cart.bean.RecommendBean
import com.priritia.sonkwoandroid.cart.bean.RecommendSku

internal fun AllGameModel.onRecommendDataLoaded(bean: RecommendBean) {
    val skuId: MutableList<Int> = arrayListOf()

    bean.skus?.apply {
        if (this.size > 8) {
            val array = ArrayList<RecommendSku>()
            for (i in 0 until 8) {
                array.add(i, this@apply[i])
            }
            this.clear()
            this.addAll(array)
        }

        for (recommendSku in this) {
            skuId.add(recommendSku.id)
        }
        for (i in skuId.indices) {
            for (j in allGameList.indices) {
                // Every cart entry is read as a CartSku; any other type throws.
                if (skuId[i] == allGameList[j].sku.id) {
                    this[i].isAddedCart = true
                }
            }

        }
        // For example, 3 SKUs post nothing, while 12 are cut to 8 and then posted.
        if (this.size in 4..8) {
            recommendBean.postValue(this)
        }

    }
}
