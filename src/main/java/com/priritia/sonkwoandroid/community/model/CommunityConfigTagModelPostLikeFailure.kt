/*
 * Reports a failed like request by posting a business-failure UI state to the model's praise
 * event, then returns false so callers see the failure.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

class CommunityConfigTagModelPostLikeFailure(
    private val model: CommunityConfigTagModel
) {
    suspend operator fun invoke(scope: CoroutineScope, response: HttpResponse): Boolean {
        model.postPraiseEvent.postValue(UIState.OnBizFailed())
        return false
    }
}
