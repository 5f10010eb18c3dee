/*
 * Sends the request as a GET through CoroutineHttp, suspending until the reply comes back as
 * PointRedeemListBean.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.scoring.bean.PointRedeemListBean

suspend fun MyScoringModel.fetchPointRedeemData(param: HttpRequest): PointRedeemListBean {
    return CoroutineHttp.instance().get(param, PointRedeemListBean::class.java,null)
}
