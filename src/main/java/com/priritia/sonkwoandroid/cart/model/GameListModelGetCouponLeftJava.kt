/*
 * Asks the forum API to hand the gift pack with the given id to the user, and posts the outcome
 * through getCouponLeft.postValue only when needPost is true. When needPost is false the request
 * still runs but nothing is posted. On success it first tries to send a click tracking event, then
 * posts an empty map. On failure it posts a map holding the error under "errorResponse".
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.tracklib.Tracker

suspend fun getCouponLeftJava(siteArea: SiteAreaEnum, id: Int, needPost: Boolean, model: GameListModel) {
    val result = ForumApiWebSource.userReceiveGiftPack(
            siteArea, CouponActionParams.createByUserFetchGiftPack(id.toString())
    )
    if (needPost) {
        model.getCouponLeft.postValue(if (result.successful) {
            try {
                Tracker.postTrackTryDirectly("geco_click",
                        mapOf(
                                "page_name" to "caog",
                                "pa03" to id.toString(),
                        )
                )
            } catch (_: Exception) {
                // Tracking failures must not affect the coupon result
            }
            mapOf()
        } else {
            // A failed result with no error attached falls back to UnKnownError, so a failure
            // always posts an error entry.
            val error = result.responseError ?: ResponseError.UnKnownError()
            mapOf("errorResponse" to error)
        }
        )
    }
}
