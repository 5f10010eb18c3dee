/*
 * Posts the data of a successful HotTopicBean to the model's hallHotTopicEvent as OnBizSuccess,
 * without mapping it; any other outcome is posted as OnBizFailed.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.community.bean.HotTopicBean
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class HallHotTopicSuccessHandler(private val model: CommunityConfigTagModel) {

    suspend fun invoke(coroutineScope: CoroutineScope, response: HttpResponse) {
        // A response of another type, success false or null data all yield null.
        val data = (response as? HotTopicBean)
            ?.takeIf { it.success }
            ?.data

        if (data != null) {
            model.hallHotTopicEvent.postValue(UIState.OnBizSuccess(data))
        } else {
            model.hallHotTopicEvent.postValue(UIState.OnBizFailed())
        }
    }
}
