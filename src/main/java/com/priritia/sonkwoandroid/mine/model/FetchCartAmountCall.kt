/*
 * Wraps one prepared HttpRequest so callers fetch a HeartAndCartBean by invoking the object like a
 * suspend function.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean
import kotlinx.coroutines.CoroutineScope

internal class FetchCartAmountCall(private val request: HttpRequest) {
    /**
     * The same stored request is sent on every call, and the parsed result is returned directly.
     */
    suspend operator fun invoke(scope: CoroutineScope): HeartAndCartBean {
        return CoroutineHttp.instance().get(request, HeartAndCartBean::class.java, null)
    }
}
