/*
 * Converts a community event into banner display data in two formats. toThis reads the title and
 * cover from the first custom theme entries and takes the times and post id from the
 * highest-weighted cube relation. toThisV2 reads from theme.new_event and picks the banner type
 * and target id from its content and activity kinds.
 */
package com.priritia.sonkwoandroid.community.kit

import com.priritia.sonkwoandroid.community.bean.CommunityEvent
import com.priritia.sonkwoandroid.community.kit.CommunityActivitiesUIData.BannerType
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum

fun CommunityEvent.toThis(): CommunityActivitiesUIData {
    /// theme 里面有否 new_event 字段标识 数据源是V1还是V2
    val returnTitle = theme?.custom_text_and_links?.getOrNull(0)?.text?.ifEmpty { null } ?: name ?: ""
    val returnImg = ((theme?.custom_pictures_and_links?.getOrNull(0)?.text?.ifEmpty { null }) ?: "")
    // 对 CubeRelation 数据通过 weight 降序后取出第一个
    val cubeRelation = (cubeRelations?.sortedByDescending { it.custom?.weight?.toIntOrNull() ?: 0 })?.getOrNull(0)
    // The relation chosen above is the first with the highest weight, non-numeric weights counting
    // as 0; missing or non-numeric timestamps become 0.
    val startedAtTimestampInt = (cubeRelation?.custom?.started_at_timestamp?.toLongOrNull()) ?: 0L
    val endedAtTimestampInt = (cubeRelation?.custom?.ended_at_timestamp?.toLongOrNull()) ?: 0L
    val periodStatus = PeriodStatusEnum.checkPeriodStatus(
        startedAtTimestampInt,
        endedAtTimestampInt
    )

    // With no cube relations the post id is empty; mapFromCommunityEventList filters such events
    // out beforehand.
    val postId = (cubeRelation?.itemId) ?: ""

    return CommunityActivitiesUIData(returnTitle, returnImg, periodStatus, startedAtTimestampInt, endedAtTimestampInt, postId)
}

/**
 * Returns null only when theme.new_event is absent.
 */
fun CommunityEvent.toThisV2(): CommunityActivitiesUIData? {
    /// theme 里面有否 new_event 字段标识 数据源是V1还是V2
    // 字段 name 置为 ""
    // 字段值 coverImg 为图片链接
    val theNewEvent = theme?.new_event ?: return null
    // The cover is the second picture of the first custom_mix entry.
    val returnImg = ((theme?.custom_mix?.getOrNull(0)?.picture?.getOrNull(1)?.text?.ifEmpty { null }) ?: "")
    var startedAtTimestampInt = (theNewEvent.startTime?.toLongOrNull()) ?: 0L
    var endedAtTimestampInt = (theNewEvent.endTime?.toLongOrNull()) ?: 0L
    var postId = ""
    var topicId = ""
    var bannerLabel = ""
    // 字段值 periodStatus 根据 startTime 与 endTime 计算得出
    val periodStatus = PeriodStatusEnum.checkPeriodStatus(
        startedAtTimestampInt,
        endedAtTimestampInt
    )

    // An empty content_kind is treated like a missing one and gives UNKNOWN.
    val mContentKind = theNewEvent.content_kind?.ifEmpty { null }
    // For each known kind, the target id is the text before the first "|" of the matching field,
    // e.g. "123|title" gives "123"; a value without "|" is used whole.
    val returnBannerType = if (mContentKind == null) {
        BannerType.UNKNOWN
    } else if (mContentKind == "article") {
        // 字段 postId 在 jumpLink 取出数据
        postId = theNewEvent.jump_link?.split("|")?.getOrNull(0) ?: ""
        bannerLabel = "文章"
        BannerType.POST
    } else if (mContentKind == "activity") {
        // A missing activity_kind becomes empty and so falls through to UNKNOWN.
        val activityKind = theNewEvent.activity_kind ?: ""
        if (activityKind == "reply") {
            // 字段 postId 在 related_post 取出数据
            postId = theNewEvent.related_post?.split("|")?.getOrNull(0) ?: ""
            bannerLabel = "活动"
            BannerType.ACTIVITIES_WITH_POST
        } else if (activityKind == "topic") {
            //  activity_kind == "topic"
            // 字段 topicId 在 related_topic 取出数据
            topicId = theNewEvent.related_topic?.split("|")?.getOrNull(0) ?: ""
            bannerLabel = "活动"
            BannerType.ACTIVITIES_WITH_TOPIC
        } else {
            BannerType.UNKNOWN
        }
    } else {
        BannerType.UNKNOWN
    }

    // 字段 subscriptText 可取出 SubscriptText 数据，取不出为 null, 取出'' 根据 ContentKind 改成文章 活动 '文章' '活动'
    bannerLabel = theNewEvent.subscript_text?.ifEmpty { null } ?: bannerLabel

    // A non-empty subscript_text, applied just above, replaces the default label, and the name
    // passed here is always empty.
    return CommunityActivitiesUIData("", returnImg, periodStatus, startedAtTimestampInt, endedAtTimestampInt, postId, topicId, bannerLabel, returnBannerType)
}
