/*
 * Function object that creates a new SingleLiveEvent whose payload is a ResponseError, one
 * instance per invocation.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.utils.SingleLiveEvent

internal object OnGameDataFailedEventInitializer : () -> SingleLiveEvent<ResponseError> {
    override fun invoke(): SingleLiveEvent<ResponseError> {
        return SingleLiveEvent()
    }
}
