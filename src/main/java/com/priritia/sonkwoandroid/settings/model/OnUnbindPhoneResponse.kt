/*
 * Posts true to unbindResult only when both errorCode and errorMsg are empty strings.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.HttpResponse

suspend fun BindPhoneModel.onUnbindPhoneResponse(response: HttpResponse) {
    if (response.errorCode == "" && response.errorMsg == "") {
        unbindResult.postValue(true)
    }
}
