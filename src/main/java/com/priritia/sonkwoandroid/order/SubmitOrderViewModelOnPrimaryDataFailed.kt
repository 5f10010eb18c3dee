package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.utils.SingleLiveEvent

/**
 * The lazy delegate is top-level, so one event is shared by every instance.
 */
val SubmitOrderViewModel.onPrimaryDataFailed: SingleLiveEvent<ResponseError> by lazy {
    SingleLiveEvent()
}
