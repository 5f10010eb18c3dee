/*
 * Creates a new single-shot event on each call, carrying a nullable ResponseError for a failed
 * primary data load.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.utils.SingleLiveEvent

internal val PrimaryDataFailedEventFactory: () -> SingleLiveEvent<ResponseError?> = { SingleLiveEvent<ResponseError?>() }
