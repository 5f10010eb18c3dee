/*
 * Supplies a response callback that ignores its argument and always returns false.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse

private val WalletActivateModel.getCodeLogin: (HttpResponse) -> Boolean
    get() = { response -> false }
