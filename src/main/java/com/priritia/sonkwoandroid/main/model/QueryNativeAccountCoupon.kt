/*
 * Batch-fetches account coupons by id from the native site area through ForumApiWebSource; it
 * matches queryAbroadAccountCoupon except for passing SiteAreaEnum.NATIVE.
 */
package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.BatchQueryAccountCouponByIdResponse

suspend fun queryNativeAccountCoupon(ids: List<String>): JavaApiResponse<BatchQueryAccountCouponByIdResponse> {
    return ForumApiWebSource.batchQueryAccountCouponById(
        SiteAreaEnum.NATIVE,
        CouponActionParams.createByBatchQueryCouponById(ids)
    )
}
