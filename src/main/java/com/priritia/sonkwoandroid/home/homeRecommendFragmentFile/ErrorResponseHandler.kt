/*
 * Passes the response to errorCallBack, ignores what it returns, and reports true.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.http.HttpResponse

fun handleErrorResponse(
    response: HttpResponse,
    errorCallBack: (HttpResponse) -> Boolean
): Boolean {
    errorCallBack.invoke(response)
    return true
}
