/*
 * Posts the order total of the response plus the abroad order total.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.mine.bean.OrderBean

internal suspend fun MineLoginModel.applyMineOrderCount(response: HttpResponse) {
    (response as OrderBean).apply {
        // A missing meta counts as 0, and if the abroad meta is missing only the first total is
        // posted.
        var count = meta?.total_count ?: 0
        fetchOrderAmount("abroad").meta?.apply {
            count+=total_count
        }
        orderBeanResult.postValue(count)
    }

}
