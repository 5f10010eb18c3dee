/*
 * Posts a business-failure state to the SKU list event and returns false.
 */
package com.priritia.sonkwoandroid.mall.model

import com.priritia.sonkwoandroid.kit.state.UIState

internal fun ObnotroMallCommonModel.skuListFailure(): Boolean {

    skuListEvent.postValue(
        UIState.OnBizFailed()
    )
    return false
}
