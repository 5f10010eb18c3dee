/*
 * Reports a failed post-list request by posting OnBizFailed to the model's postListEvent, then
 * returns a flag chosen by the list type in the params.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.community.kit.CommunityListParam
import com.priritia.sonkwoandroid.community.kit.CommunityPostListType
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class PostListFailureHandler(
    private val model: CommunityConfigTagModel,
    private val params: CommunityListParam
) {

    suspend fun invoke(coroutineScope: CoroutineScope, error: HttpResponse): Boolean {
        model.postListEvent.postValue(UIState.OnBizFailed())

        // Only FOLLOWED_POST returns true; HALL_POST and every other type return false.
        return when (params.postListType) {
            CommunityPostListType.FOLLOWED_POST -> true
            else -> false
        }
    }
}
