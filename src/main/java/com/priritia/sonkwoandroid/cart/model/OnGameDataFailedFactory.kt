/*
 * Each invocation builds a new SingleLiveEvent typed to carry a ResponseError, and the object
 * itself serves as a no-argument factory function.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.utils.SingleLiveEvent

internal object OnGameDataFailedFactory : () -> SingleLiveEvent<ResponseError> {
    override fun invoke(): SingleLiveEvent<ResponseError> = SingleLiveEvent()
}
