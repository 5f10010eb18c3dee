/*
 * Reports a failed hot-topic request by posting OnBizFailed to the model's hallHotTopicEvent, then
 * always returns false to its caller.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class HallHotTopicFailureHandler(private val model: CommunityConfigTagModel) {

    suspend fun invoke(coroutineScope: CoroutineScope, error: HttpResponse): Boolean {
        model.hallHotTopicEvent.postValue(UIState.OnBizFailed())
        return false
    }
}
