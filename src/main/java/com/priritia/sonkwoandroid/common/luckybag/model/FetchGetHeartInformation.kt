/*
 * Suspends on a single GET through the shared CoroutineHttp instance and hands back the reply
 * typed as HeartAndCartBean.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean

/**
 * 获取心愿单和购物车中的商品
 */
internal suspend fun fetchGetHeartInformation(request: HttpRequest): HeartAndCartBean {
    return CoroutineHttp.instance().get(request, HeartAndCartBean::class.java)
}
