/*
 * Turns a raw tag-config response into a UI state on the view model's tagsPageEvent. It posts the
 * data on success and a failure with no message otherwise.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.community.bean.CommunityTagConfigBean
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

class TagsPageResultHandler(private val viewModel: CommunityViewModelV2) {

    suspend operator fun invoke(coroutineScope: CoroutineScope, httpResponse: HttpResponse) {
        // as? yields null instead of throwing when the response is some other type.
        val resp = httpResponse as? CommunityTagConfigBean
        // Treats a wrong response type, a null bean, or success not exactly true all as failure.
        val result = if (resp != null && resp.success == true ) {
            resp.data
        } else null
        result?.let {
            viewModel.tagsPageEvent.postValue(
                UIState.OnBizSuccess(data = it)
            )
        }?:let {
            // This branch is also reached when success is true but data is null, because only a
            // non-null result posts success.
            viewModel.tagsPageEvent.postValue(
                UIState.OnBizFailed(errMsg = null)
            )
        }
    }
}
