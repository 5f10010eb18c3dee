/*
 * Performs a follow or unfollow for one author through the view model's follow repository and
 * reports the outcome on communityFollowActionEvent. The direction comes from params. The result
 * is posted either as a success carrying those params or as a failure carrying an error message.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the params, view model and author id for a single action, and each invoke issues exactly
 * one repository call.
 */
class PostAuthorFollowAction(private val params: CommunityParamsV2,private val viewModel: CommunityViewModelV2, private val authorUserId: String) {

    /**
     * The scope argument is unused, and the repository call suspends directly in the caller's
     * coroutine.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        var response: JavaApiResponse<Any>
        // toFollowingAction false means unfollow, so the same class handles both directions for
        // one author.
        if(!params.toFollowingAction) {
            response = viewModel.authFollowRepository.cancelFollowUser(authorUserId)
        } else {
            response = viewModel.authFollowRepository.followUser(authorUserId)
        }
        // Success posts the original params back so observers can tell which author and direction
        // finished.
        if(response.takeSuccessful != null) {
            viewModel.communityFollowActionEvent.postValue(UIState.OnBizSuccess(params))
        } else {
            // Falls back to an unknown error when the response carries none, so a failure message
            // is always posted.
            val error = (response.responseError?: ResponseError.UnKnownError())
            // postValue lets the result be posted from whatever thread the coroutine resumes on.
            viewModel.communityFollowActionEvent.postValue(
                UIState.OnBizFailed(
                    errMsg = error.msg
            ))
        }

    }
}
