/*
 * Posts true to the model's canPurchaseNow when an add-to-cart response arrives as an AddCartBean.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.bean.AddCartBean
import kotlinx.coroutines.CoroutineScope

internal suspend fun LuckyBagModel.handleAddCartResponse(
    coroutineScope: CoroutineScope,
    response: HttpResponse
) {
    // Any other response type changes nothing, so canPurchaseNow keeps its last value.
    when (response) {
        is AddCartBean -> canPurchaseNow.postValue(true)
    }
}
