/*
 * Turns a followed-group response into a UI state on the model's followedGroupEvent. A successful
 * FollowGroupBean with a list is mapped for display, and any other response is posted as a
 * failure.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.community.bean.FollowGroupBean
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIData
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class FollowedGroupSuccessHandler(private val model: CommunityConfigTagModel) {

    suspend fun invoke(coroutineScope: CoroutineScope, response: HttpResponse) {
        // A response of another type, success false, or a null data or list all become null here,
        // so they share the failure branch.
        val data = (response as? FollowGroupBean)
            ?.takeIf { it.success }
            ?.data
            ?.list

        if (data != null) {
            model.followedGroupEvent.postValue(
                UIState.OnBizSuccess(
                    CommunityClassifyUIData.mapByCommunityFollowedGroupList(
                        data
                    )
                )
            )
        } else {
            model.followedGroupEvent.postValue(UIState.OnBizFailed())
        }
    }
}
