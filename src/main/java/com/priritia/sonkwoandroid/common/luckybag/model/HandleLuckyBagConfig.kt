/*
 * Turns a lucky bag config response into model state. A response that is not a LuckyBagConfigBean,
 * or that has no data, posts true to emptyConfigResult. Otherwise the SKU details replace
 * configSkuList, and the data is posted to configSkuListResult.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.luckybag.bean.LuckyBagConfigBean

suspend fun handleLuckyBagConfig(model: LuckyBagModel, it: HttpResponse) {
    val bean = it as? LuckyBagConfigBean
    if (bean == null) {
        model.emptyConfigResult.postValue(true)
        return
    }
    val data = bean.data
    if (data == null) {
        model.emptyConfigResult.postValue(true)
        return
    }
    val datas = bean.data?.luckyBagConfigSkuDetails?.map {
        it.skuId
        it
    }

    datas?.also {
        model.configSkuList.clear()
        model.configSkuList.addAll(it.toMutableList())
    }

    // The config counts as empty only when there are no SKUs, it is not exchangeable and its
    // notice is null or empty; any one of these failing lets the data through.
    if (model.configSkuList.isEmpty() && !data.isExchangeable) {
        if (data.notice.isNullOrEmpty()) {
            model.emptyConfigResult.postValue(true)
            return
        }
    }
    model.configSkuListResult.postValue(data)
}
