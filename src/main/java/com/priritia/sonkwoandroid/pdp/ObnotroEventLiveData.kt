package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.utils.SingleLiveEvent

/**
 * A one-shot event LiveData: each posted value reaches the observers once.
 */
class ObnotroEventLiveData<T> : SingleLiveEvent<T>()
