/*
 * Handles a successful detail response. It records base and DLC version data on the model, then
 * fetches recommended SKUs and their SKU prices, both keyed by gameIdAndAreaMap. The two fetches
 * run one after the other inside this suspend function. Outside the init state, matching prices
 * are copied onto the recommended beans before operateSKUBeans runs. In the init state, the
 * product is marked pending when no listed base SKU is on sale, and the bottom bar is rebuilt. On
 * every path, the model's isInit is cleared after both fetches.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.DetailProductBean
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean

suspend fun onRetrieveBaseAndDlcSuccess(
    model: SkuDetailModel,
    onError: (HttpResponse)->Boolean,isInitState:Boolean,heartAndCartBean:HeartAndCartBean?,it: HttpResponse
) {
    // The cast throws ClassCastException if the response is not a DetailProductBean.
    val detailProductBean = it as DetailProductBean
    model.getBaseAndDLCVersion("", detailProductBean, model.detailBean, true)
    val map = model.gameIdAndAreaMap
    //1.请求推荐的SKU列表和SKU价格
    val  skuBeans=model.fetchRecommendSku(map)
    // fetchSkuID starts only after fetchRecommendSku has returned, and both receive the same map.
    val bean=model.fetchSkuID(map)


    // onError is only invoked here; its result is ignored and the steps below still run, so a
    // failed fetch still clears isInit.
    if ( !skuBeans.success || bean.skus.isNullOrEmpty()) {
        onError.invoke(it)
    }
        model.isInit = false
        if (!isInitState) {
            //2.1 赋值 绑定 价格
            val skus = bean.skus
            val data = skuBeans.data
            // If either list is null, no prices are bound, but operateSKUBeans still runs.
            if (skus != null && data != null) {
                for (detailBean in data) {
                    for (sku in skus) {
                        // Only the first SKU with a matching id sets the sale price; later
                        // duplicates are ignored.
                        if (sku.id == detailBean.id) {
                            // For example, a SKU with id 5 whose sale_price is 19.9 gives the bean
                            // with id 5 the salePrice string "19.9".
                            detailBean.salePrice = sku.sale_price.toString()
                            break
                        }
                    }
                }
            }

            model.operateSKUBeans(skuBeans)
        } else {
            //2.2 判断有没有上架的base
            skuBeans.data?.let { list ->
                var hasSkus = false
                // This runs only when data is non-null. A null list leaves status untouched and
                // also skips the bottom-bar rebuild.
                for (i in 0 until list.size) {
                    val detailBean = list[i]
                    // Only an on-sale entry whose id is in baseSkuListId counts, so an empty list
                    // marks the product pending.
                    if (detailBean.status == "sale" && model.baseSkuListId.contains(detailBean.id.toString())) {
                        hasSkus = true
                        break
                    }
                }
                if (!hasSkus) {
                    // Only the status field changes here. judgementBottomBean then sees the new
                    // status because detailModel is passed to it.
                    model.detailModel.status = "pending"
                }
                // Without a heartAndCartBean the bottom bar is not rebuilt, even when status
                // changed.
                heartAndCartBean?.let { heartAndCartBean1->
                    model.judgementBottomBean(
                        model.detailModel,
                        model.currentSkuPrice,
                        model.eventSendMap,
                        heartAndCartBean1
                    )
                }
            }
        }

}
