package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.ext.hideLoading

/**
 * Same shape as fetchMsgCodeLogin2Loading: forwards the Double to hideLoading on every call.
 */
internal val WalletActivateModel.fetchMsgCodeLogin4Loading: (Double) -> Unit
    get() = { hideLoading(it) }
