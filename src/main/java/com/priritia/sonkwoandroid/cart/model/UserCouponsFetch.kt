package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean

/**
 * 执行「用户可用优惠券」网络请求。
 *
 * 调用方传入对应的 [HttpRequest]，本函数固定以 [UserCouponBean] 解析响应，不带进度回调。
 *
 * @param request 由调用方拼好的 [HttpRequest]
 */
internal suspend fun fetchUserCoupons(request: HttpRequest): UserCouponBean {
    // The callback is null, so hideLoading is never called for this request.
    return CoroutineHttp.instance().get(request, UserCouponBean::class.java, null)
}
