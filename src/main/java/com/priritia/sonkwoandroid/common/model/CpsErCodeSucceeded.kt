/*
 * Reads a referral code from the response, builds a realm-specific product link with it when
 * present, and posts the bottom item.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.bean.CpsCodeBean

internal suspend fun cpsErCodeSucceeded(model: SkuDetailModel, result: HttpResponse){
    // Throws ClassCastException if the response is not a CpsCodeBean.
    val cpsCodeBean = result as CpsCodeBean
    cpsCodeBean.data?.let {
        if (it.rcode.isNotEmpty()){
            // Product link for the current realm, carrying the referral code
            model.bottomItemBean.rcode = "${if (model.realmName == "native") "https://www.store-cn.example/" else "https://www.store-hk.example/"}sku/${model.skuID}?rcode=${it.rcode}"
        }

    }
    // Posted even when data is null or rcode is empty, so the earlier rcode value stays.
    model.bottomItemResult.postValue(model.bottomItemBean)
}
