package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.ext.hideLoading

/**
 * Same shape as fetchMsgCodeLoginNumHideLoading: forwards the Double to hideLoading on every
 * call.
 */
internal val WalletActivateModel.fetchMsgCodeLoginHideLoading: (Double) -> Unit
    get() = { hideLoading(it) }
