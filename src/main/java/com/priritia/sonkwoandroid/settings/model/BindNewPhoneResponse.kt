/*
 * Posts true to bindNewPhoneResult only when errorCode and errorMsg are both empty, then logs
 * errorMsg for every response.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ObnotroLogUtil

fun BindPhoneModel.bindNewPhoneResponse(response: HttpResponse) {
    if (response.errorCode == ("") && response.errorMsg == ("")) { // 成功
        bindNewPhoneResult.postValue(true)
    }
    ObnotroLogUtil.e("${response.errorMsg}")
}
