/*
 * Posts an invite-code response to one of two model results, chosen by the nextRequest flag fixed
 * at construction.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.taskcenter.bean.InventActiveCodeBean

// 作用域委托：response handler，成功→postValue(data)；nextRequest 失败或响应类型不符→nextInventCodeResult.postValue("")
internal class InventCodeResponseHandler(
    private val nextRequest: Boolean,
    private val model: ActiveTaskModel
) {
    fun handle(response: HttpResponse) {
        val baseBean = (response as? InventActiveCodeBean)
        if (baseBean != null) {
            if (nextRequest) {
                if (baseBean.success) model.nextInventCodeResult.postValue(baseBean.data)
                else model.nextInventCodeResult.postValue("")
            } else {
                // When nextRequest is false and success is false, nothing is posted, so
                // inventCodeResult keeps its earlier value.
                if (baseBean.success) model.inventCodeResult.postValue(baseBean.data)
            }
        } else {
            // Any response that is not an InventActiveCodeBean posts "" to nextInventCodeResult,
            // even when nextRequest is false.
            model.nextInventCodeResult.postValue("")
        }
    }
}
