/*
 * Supplies a single-delivery live event that hands a response error to its observer, created anew
 * per invocation.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.utils.SingleLiveEvent

internal object OnCouponDataFailedFactory : () -> SingleLiveEvent<ResponseError> {

    override fun invoke(): SingleLiveEvent<ResponseError> {
        return SingleLiveEvent()
    }

}
