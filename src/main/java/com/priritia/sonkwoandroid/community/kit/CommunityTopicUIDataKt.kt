/*
 * Converts four source models (a topic detail, a topic-square entry, the topic inside a Consult,
 * and a post's related topic) into the shared CommunityTopicUIData, turning every null string into
 * "". Each converter picks the topic type from its own fields, and the order of checks differs:
 * the detail ranks prizes above top, while Consult and post rank top above prizes. Only the detail
 * fills description, cover, counts and prizes; the others leave those empty. The Consult and post
 * versions return null when there is no topic to map.
 */
package com.priritia.sonkwoandroid.community.kit

import com.obnotro.base.dal.endpoints.forum.response.CommunityPostModel
import com.obnotro.base.dal.endpoints.forum.response.isNormal
import com.obnotro.base.dal.endpoints.forum.response.isPrizes
import com.obnotro.base.dal.endpoints.forum.response.isTop
import com.obnotro.common.bean.Consult
import com.priritia.sonkwoandroid.community.bean.TopicDetailData
import com.priritia.sonkwoandroid.community.bean.TopicSquare
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum

internal fun TopicDetailData.toTopicUIData(): CommunityTopicUIData {
    // A prize type only counts while its reward window is in progress, so a type "2" topic whose
    // window has ended and is not top falls through to UNKNOWN, because isNormal needs type "1".
    val isPrizes = type == "2" && PeriodStatusEnum.checkPeriodStatus(rewardStartTime, rewardEndTime) == PeriodStatusEnum.IN_PROGRESS
    val isTop = top.toBoolean()
    val isNormal = type == "1"
    return CommunityTopicUIData(
            topicId = id ?: "",
            topicType = when {
                // The order of branches sets the priority: a topic that is both prize and top
                // shows as WITH_PRIZES here.
                isPrizes -> CommunityTopicUIData.TopicTypeEnum.WITH_PRIZES
                isTop -> CommunityTopicUIData.TopicTypeEnum.WITH_RECOMMEND
                isNormal -> CommunityTopicUIData.TopicTypeEnum.WITH_NORMAL
                else -> CommunityTopicUIData.TopicTypeEnum.UNKNOWN
            },
            title = name ?: "",
            desc = description ?: "",
            coverImgUrl = topicImageUrl ?: "",
            viewsCount = viewCount ?: "",
            joinCount = commentCount ?: "",
            prizes = if (
                    PeriodStatusEnum.checkPeriodStatus(rewardStartTime, rewardEndTime) == PeriodStatusEnum.IN_PROGRESS &&
                    !rewardImageUrl.isNullOrBlank() &&
                    !rewardUrl.isNullOrBlank()
            ) {
                // The prize block does not depend on type: a type "1" topic with an active window
                // and both URLs gets prizes but stays WITH_NORMAL. The id is always empty.
                CommunityTopicUIData.Prizes(
                        id = "", imgUrl = rewardImageUrl ?: "", linkUrl = rewardUrl ?: ""
                )
            } else {
                null
            },
    )
}

/**
 * The square's topicIconType codes map straight to a type with no reward-period check; any other
 * code, or null, gives UNKNOWN.
 */
internal fun TopicSquare.toTopicUIData(): CommunityTopicUIData {
    return CommunityTopicUIData(
            topicId = id ?: "",
            topicType = when (topicIconType) {
                "1" -> CommunityTopicUIData.TopicTypeEnum.WITH_NORMAL
                "2" -> CommunityTopicUIData.TopicTypeEnum.WITH_PRIZES
                "3" -> CommunityTopicUIData.TopicTypeEnum.WITH_RECOMMEND
                else -> CommunityTopicUIData.TopicTypeEnum.UNKNOWN
            },
            title = name ?: "",
            desc = "",
            coverImgUrl = "",
            viewsCount = "",
            joinCount = "",
    )
}

/**
 * A Consult without a topic gives null rather than an empty topic.
 */
internal fun Consult.toTopicUIData(): CommunityTopicUIData? {
    val safeSrc = topic ?: return null
    return CommunityTopicUIData(
            topicId = safeSrc.topicId ?: "",
            topicType = when {
                // Top is checked first, so a pinned prize topic shows as WITH_RECOMMEND.
                // toIntOrNull means "02" counts as 2, while " 2" or null gives UNKNOWN.
                safeSrc.top.toBoolean() -> CommunityTopicUIData.TopicTypeEnum.WITH_RECOMMEND
                safeSrc.type?.toIntOrNull() == 2 -> CommunityTopicUIData.TopicTypeEnum.WITH_PRIZES
                safeSrc.type?.toIntOrNull() == 1 -> CommunityTopicUIData.TopicTypeEnum.WITH_NORMAL
                else -> CommunityTopicUIData.TopicTypeEnum.UNKNOWN
            },
            title = safeSrc.title ?: "",
            desc = "",
            coverImgUrl = "",
            viewsCount = "",
            joinCount = "",
    )
}

internal fun CommunityPostModel.toTopicUIData(): CommunityTopicUIData? {
    val safeSrc = relationTopic ?: return null
    return CommunityTopicUIData(
            topicId = safeSrc.topicId ?: "",
            topicType = when {
                // Same priority as the Consult mapping (top, then prizes, then normal), decided by
                // the model's own predicates.
                safeSrc.isTop() -> CommunityTopicUIData.TopicTypeEnum.WITH_RECOMMEND
                safeSrc.isPrizes() -> CommunityTopicUIData.TopicTypeEnum.WITH_PRIZES
                safeSrc.isNormal() -> CommunityTopicUIData.TopicTypeEnum.WITH_NORMAL
                else -> CommunityTopicUIData.TopicTypeEnum.UNKNOWN
            },
            title = safeSrc.topicTitle ?: "",
            desc = "",
            coverImgUrl = "",
            viewsCount = "",
            joinCount = "",
    )
}
