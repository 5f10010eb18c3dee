/*
 * Exposes a lambda that forwards its Double argument straight to hideLoading.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.ext.hideLoading

internal val WalletActivateModel.fetchMsgCodeLoginNumHideLoading: (Double) -> Unit
    get() = { hideLoading(it) }
