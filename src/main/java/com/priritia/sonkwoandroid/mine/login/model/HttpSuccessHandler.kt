package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.HttpResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Handles a successful response of a login request.
 */
internal interface HttpSuccessHandler {
    /**
     * Unlike HttpFailureHandler, it returns no result about whether it handled anything.
     */
    suspend fun invoke(scope: CoroutineScope, response: HttpResponse)
}
