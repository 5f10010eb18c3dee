package com.priritia.sonkwoandroid.order

import com.obnotro.base.utils.SingleLiveEvent

/**
 * The lazy delegate is top-level, so one event is shared by every view model instance.
 */
val SubmitOrderViewModel.onBottomBarUpdate: SingleLiveEvent<Unit> by lazy {
    SingleLiveEvent()
}
