package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.ext.hideLoading

/**
 * Returns a new lambda on each read; each call forwards its Double to hideLoading.
 */
internal val WalletActivateModel.fetchMsgCodeLogin2Loading: (Double) -> Unit
    get() = { hideLoading(it) }
