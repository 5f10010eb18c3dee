/*
 * Asks the forum web source to let the user receive the gift pack for id in the given site area.
 * It then posts the outcome to getCouponLeft: an empty map on success, or a map holding the error
 * under errorResponse.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.tracklib.Tracker

suspend fun PhysicalListModel.getCouponLeftJava(siteArea: SiteAreaEnum, id: Int) {

    val response = ForumApiWebSource
        .userReceiveGiftPack(siteArea, CouponActionParams.createByUserFetchGiftPack(id.toString()))

    getCouponLeft.postValue(
        if (response.successful) {
            try {
                // Tracking failures are swallowed, so they never change the posted result.
                Tracker.postTrackTryDirectly(
                    "geco_click",
                    mapOf(
                        "page_name" to "caog",
                        "pa03" to "$id"
                    )
                )
            } catch (ignored: Exception) {
            }
            emptyMap()
        } else {
            mapOf("errorResponse" to (response.responseError
                ?: ResponseError.UnKnownError()))
        }
    )
}
