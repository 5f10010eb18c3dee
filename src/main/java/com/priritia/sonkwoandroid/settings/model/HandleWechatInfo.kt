/*
 * Binds WeChat through two chained requests: it fetches the WeChat info, hands it to wechatLogin,
 * and then handles each entry of the returned map by sending a bind request or reporting an error.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

fun BindPhoneModel.getWechatInfo(request: HttpRequest, error: (HttpResponse) -> Boolean) {
    launch({
        val response = fetchWechatInfo(request)
        handleRequest(response, {
            it.apply {
                // The state is read once here, before wechatLogin's callback runs, and every bind
                // request reuses it.
                val mState = state
                wechatLogin(this) { result ->
                    // key 0 carries the value to bind with, any other key carries an error message
                    result.forEach { (key, value) ->
                        if (key == 0) {
                            // Each key-0 entry starts its own coroutine, so a map that holds both
                            // key 0 and key 1 both binds and reports an error.
                            launch({
                                val bindResponse = fetchBindWechat("wechat", value, mState)
                                handleRequest(bindResponse, {
                                    bindWechatResult.postValue(0)
                                }, {
                                    error(it)
                                })
                            })
                        } else {
                            error(HttpResponse("500", value))
                        }
                    }
                }
            }
        }, {
            error(it)
        })
    })
}
