/*
 * Receives taps from topic detail views. The prize cover tap also carries the topic's prizes,
 * already checked to be non-null.
 */
package com.priritia.sonkwoandroid.community.topic.kit

import android.view.View
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData

interface TopicDetailUICallback {

    fun onClickedTopicSquare(topic: CommunityTopicUIData, view: View)

    fun onClickedTopicPrizeCover(
        topic: CommunityTopicUIData,
        prizes: CommunityTopicUIData.Prizes,
        view: View,
    )

}
