/*
 * Hands the failed response to the caller's error lambda and returns its answer.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse

internal suspend fun cpsErCodeFailed(error: (HttpResponse) -> Boolean, result: HttpResponse): Boolean {
    return error.invoke(result)
}
