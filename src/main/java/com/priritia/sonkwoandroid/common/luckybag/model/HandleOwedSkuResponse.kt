/*
 * Posts the owned-SKU list from a response to owedListResult, or an empty list whenever none can
 * be read.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.luckybag.bean.SkuOwnBean
import kotlinx.coroutines.CoroutineScope

internal suspend fun LuckyBagModel.handleOwedSkuResponse(
    coroutineScope: CoroutineScope,
    response: HttpResponse
) {
    if (response is SkuOwnBean) {
        // A null success counts as failure, the same as false.
        if (response.success == true) {
            // A null data list on success also posts an empty list.
            response.data?.let { dataList ->
                owedListResult.postValue(dataList.toMutableList())
            } ?: owedListResult.postValue(arrayListOf())
        } else {
            owedListResult.postValue(arrayListOf())
        }
    } else {
        owedListResult.postValue(arrayListOf())
    }
}
