/*
 * Reports a failed followed-group request by posting OnBizFailed to the model's
 * followedGroupEvent, then always returns true to its caller.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class FollowedGroupFailureHandler(private val model: CommunityConfigTagModel) {

    suspend fun invoke(coroutineScope: CoroutineScope, error: HttpResponse): Boolean {
        model.followedGroupEvent.postValue(UIState.OnBizFailed())
        return true
    }
}
