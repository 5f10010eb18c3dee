/*
 * Handles an HTTP response without reading it: publishes the stored bottom-button bean on the
 * model, then asks the model for heart and cart state with the stored bean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean
import kotlinx.coroutines.CoroutineScope

// 发布底部按钮状态，再查询心愿单与购物车状态
class SkuDetailModelJudgementBottomBeanCallback(
    private val model: SkuDetailModel,
    private val bottomBtnStatus: DetailBottomBean,
    private val heartCartBean: HeartAndCartBean
) {
    suspend operator fun invoke(scope: CoroutineScope, response: HttpResponse): Boolean {
        model.getBottomBtnStatusResult.postValue(bottomBtnStatus)
        model.getHeartAndPurchase(heartCartBean)
        // Returns false for every response.
        return false
    }
}
