/*
 * Maps the data of a successful TopicDetailBean into CommunityTopicUIData for topicDetailEvent,
 * and otherwise posts a failure.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.community.bean.TopicDetailBean
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData
import com.priritia.sonkwoandroid.kit.state.UIState

internal fun CommunityViewModelV2.postTopicDetailResult(response: HttpResponse) {
    (response as? TopicDetailBean)
        ?.takeIf { it.success == true }
        ?.data
        ?.let { data ->
            topicDetailEvent.postValue(
                UIState.OnBizSuccess(CommunityTopicUIData.mapByTopicDetail(data))
            )
            // This early return keeps the failure post below from overriding the success.
            return
        }

    // Covers a wrong response type, a success flag that is not true, or null data.
    topicDetailEvent.postValue(UIState.OnBizFailed())
}
