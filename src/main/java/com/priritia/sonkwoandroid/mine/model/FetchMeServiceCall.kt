/*
 * Wraps one prepared HttpRequest so callers fetch a LoginMineBean by invoking the object like a
 * suspend function.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean
import kotlinx.coroutines.CoroutineScope

internal class FetchMeServiceCall(private val request: HttpRequest) {
    /**
     * The same stored request is sent on every call, and the parsed result is returned directly.
     */
    suspend operator fun invoke(scope: CoroutineScope): LoginMineBean {
        return CoroutineHttp.instance().get(request, LoginMineBean::class.java, null)
    }
}
