/*
 * Fetches the user's coupons as a UserCouponBean and reports progress through
 * userCouponLoadingCallback.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean

suspend fun RoundDetailModel.getUserCouponRequest(api: HttpRequest): UserCouponBean {
  return CoroutineHttp.instance().get(api, UserCouponBean::class.java, userCouponLoadingCallback)
}
