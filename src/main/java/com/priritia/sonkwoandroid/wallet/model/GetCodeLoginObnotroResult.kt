/*
 * Handles a login code response on WalletActivateModel: it posts true to getObnotroCodeResult when
 * both error fields are empty, then logs the error message.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ObnotroLogUtil

private suspend fun WalletActivateModel.onGetCodeLoginObnotroResponse(response: HttpResponse) {
    // Only this case posts a value, so observers get nothing at all for a failed request.
    if (response.errorCode == "" && response.errorMsg == "") {
        getObnotroCodeResult.postValue(true)
    }
    // The log runs on every response, including successful ones.
    ObnotroLogUtil.e("" + response.errorMsg)
}
