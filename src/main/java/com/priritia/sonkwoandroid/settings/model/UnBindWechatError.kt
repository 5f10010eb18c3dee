/*
 * Hands the unbind-WeChat error response to the given callback and returns its Boolean answer.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.HttpResponse

suspend fun BindPhoneModel.unBindWechatError(response: HttpResponse, error: (HttpResponse) -> Boolean) = error(response)
