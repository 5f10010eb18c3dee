/*
 * Posts a business-failure state to the filter-option event and returns true.
 */
package com.priritia.sonkwoandroid.mall.model

import com.priritia.sonkwoandroid.kit.state.UIState

internal fun ObnotroMallCommonModel.roundFilterOptionFailure(): Boolean {

    filterOptionDataEvent.postValue(
        UIState.OnBizFailed()
    )
    return true
}
