/*
 * Asks the forum API for a member coupon and, if needPost is true, posts the outcome to
 * getCouponLeft: an empty map on success, or an error map.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.tracklib.Tracker

suspend fun GameListModel.receiveMemberCouponBlock(needPost: Boolean) {
    // The coupon request is sent even when needPost is false.
    val response = ForumApiWebSource.userReceiveMemberCoupon()
    if (needPost) {
        getCouponLeft.postValue(
            if (response.successful) {
                // A failing tracking call is ignored, so the success map is still posted.
                try { Tracker.postTrackTryDirectly("geco_click", mapOf("page_name" to "caog","pa03" to "vip_coupon")) } catch (e: Exception) {}
                emptyMap()
            } else mapOf("errorResponse" to (response.responseError ?: ResponseError.UnKnownError())))
    }
}
