/*
 * Handles a code request response: it posts true to getCodeResult when both error fields are
 * empty, and logs the message on every path.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ObnotroLogUtil

private suspend fun WalletActivateModel.onGetCodeResponse(response: HttpResponse) {
    // A failure posts nothing, so observers see no false value.
    if (response.errorCode == "" && response.errorMsg == "") {
        getCodeResult.postValue(true)
    }
    ObnotroLogUtil.e("" + response.errorMsg)
}
