package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.utils.SingleLiveEvent

/**
 * Gives the view model's own event, the member of the same name, so no two instances share one.
 */
val SubmitOrderViewModel.onPrimaryDataFailed: SingleLiveEvent<ResponseError>
    get() = onPrimaryDataFailed
