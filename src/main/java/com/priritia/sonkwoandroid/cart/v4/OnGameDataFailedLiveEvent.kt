/*
 * Factory lambda: each call creates a new SingleLiveEvent that carries a ResponseError.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.utils.SingleLiveEvent

internal val OnGameDataFailedLiveEvent = { SingleLiveEvent<ResponseError>() }
