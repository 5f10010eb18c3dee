package com.priritia.sonkwoandroid.order

import androidx.lifecycle.MutableLiveData

/**
 * The lazy delegate is top-level, so one LiveData is shared by every instance.
 */
val SubmitOrderViewModel.onDataUpdated: MutableLiveData<Unit> by lazy {
    MutableLiveData()
}
