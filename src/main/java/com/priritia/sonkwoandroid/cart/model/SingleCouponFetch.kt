/*
 * Suspending wrapper that sends one caller-built coupon request and returns the parsed result.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CouponBean

/**
 * 「获取单品优惠券」网络请求。
 *
 * 以调用方传入的 [HttpRequest] 发起请求，固定以 [CouponBean] 解析响应；
 * 进度回调使用 [SingleCouponLoadingCallback]。
 */
internal suspend fun fetchSingleCoupon(request: HttpRequest): CouponBean {
    // The calling coroutine resumes only after get returns the parsed CouponBean.
    return CoroutineHttp.instance().get(request, CouponBean::class.java, SingleCouponLoadingCallback)
}
