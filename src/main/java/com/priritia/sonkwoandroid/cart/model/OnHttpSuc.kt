package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Handles a successful cart response inside the scope the request ran in.
 */
interface OnHttpSuc {
    /**
     * Work launched in scope belongs to the request's scope.
     */
    suspend fun invoke(scope: CoroutineScope, response: HttpResponse)
}
