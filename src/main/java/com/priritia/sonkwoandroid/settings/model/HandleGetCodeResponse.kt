/*
 * Requests a verification code in a coroutine and, on a success response, posts true to one of two
 * results; failure responses go to the caller's callback.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ObnotroLogUtil

fun BindPhoneModel.getCode(
    getCodeDto: VerificationCodeDto?,
    isNewPhone: Boolean,
    errorCallback: (HttpResponse) -> Boolean = { false }
) {
    launch({
        val response = fetchCode(getCodeDto)
        handleRequest(response, {
            // True is posted only when both error fields are empty, so any other success response
            // posts nothing.
            if (it.errorCode == "" && it.errorMsg == "") {
                // new and current phone numbers report to separate results
                if (isNewPhone) {
                    getNewCodeResult.postValue(true)
                } else {
                    getCodeResult.postValue(true)
                }
            }
            ObnotroLogUtil.e("${it.errorMsg}")
        }, {
            errorCallback(it)
        })
    })
}
