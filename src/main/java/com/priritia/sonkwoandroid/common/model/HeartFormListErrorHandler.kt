/*
 * Error callback that ignores the response and always returns false.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse

internal object HeartFormListErrorHandler : (HttpResponse) -> Boolean {
    override fun invoke(response: HttpResponse): Boolean {
        return false
    }
}
