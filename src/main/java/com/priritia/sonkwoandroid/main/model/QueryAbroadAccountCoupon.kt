/*
 * Batch-fetches account coupons by id from the abroad site area through ForumApiWebSource,
 * wrapping the ids in CouponActionParams; its response is returned unchanged to the suspending
 * caller.
 */
package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.BatchQueryAccountCouponByIdResponse

suspend fun queryAbroadAccountCoupon(ids: List<String>): JavaApiResponse<BatchQueryAccountCouponByIdResponse> {
    return ForumApiWebSource.batchQueryAccountCouponById(
        SiteAreaEnum.ABROAD,
        CouponActionParams.createByBatchQueryCouponById(ids)
    )
}
