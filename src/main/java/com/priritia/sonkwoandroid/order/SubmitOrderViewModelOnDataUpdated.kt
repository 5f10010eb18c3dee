package com.priritia.sonkwoandroid.order

import androidx.lifecycle.MutableLiveData

/**
 * Gives the view model's own LiveData, the member of the same name, so no two instances share one.
 */
val SubmitOrderViewModel.onDataUpdated: MutableLiveData<Unit>
    get() = onDataUpdated
