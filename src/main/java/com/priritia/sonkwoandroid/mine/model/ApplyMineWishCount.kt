/*
 * Posts the number of wished items in the response plus the number from the abroad fetch.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean

internal suspend fun MineLoginModel.applyMineWishCount(response: HttpResponse) {
    (response as HeartAndCartBean).apply {
        // Sums the list sizes, so 2 local ids and 3 abroad ids post 5.
        var count = wish_sku_ids?.size!!
        count += fetchCartAmountAbroad().wish_sku_ids?.size!!
        heartBeanResult.postValue(count)
    }

}
