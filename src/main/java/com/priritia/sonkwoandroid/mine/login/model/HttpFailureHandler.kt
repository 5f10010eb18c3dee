package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.HttpResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Handles a failed response of a login request; true when the failure is fully handled.
 */
internal interface HttpFailureHandler {
    /**
     * It runs in the request's coroutine scope, so it may suspend or launch.
     */
    suspend fun invoke(scope: CoroutineScope, response: HttpResponse): Boolean
}
