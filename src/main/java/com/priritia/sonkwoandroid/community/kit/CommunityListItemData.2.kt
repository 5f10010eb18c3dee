package com.priritia.sonkwoandroid.community.kit

import com.obnotro.base.dal.endpoints.forum.response.CommunityPostModel
import com.obnotro.common.bean.Consult
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.tryFormattedAsDateTime
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

private fun Consult.toThis(): CommunityListItemData {
    // The date is kept only if it splits into three parts joined by "-"; otherwise it is empty.
    return CommunityListItemData(
        id = id.toString() ?: "",
        title = title ?: "",
        author = UserUIData.mapByCommunityPost(this),
        content = content ?: "",
        refProduct = reviewSkuBaseInfo?.let {
            // The lambda ignores the review info and maps from the whole post, so the product is
            // built only when that info is present.
            PLPItemUIData.mapByCommunityPost(this)
        },
        images = mutableListOf<String>().apply {
            // A null image list becomes an empty mutable list.
            addAll(images ?: emptyList())
        },
        tags = sortedTagList,
        likeCount = likeCount?.plain?.toString() ?: "0",
        isLiked = likeCount?.isLiked ?: false,
        createTime = DateUtil
            .tryTimestampToYMD(createTime)
            ?.takeIf { it.size == 3 }
            ?.joinToString(separator = "-") ?: "",
        replyCount = replyCount.toString() ?: "",
        isHighQuality = isHighQualityPost
    )
}

/**
 * Unlike toThis, tags are always empty, the time keeps hours and minutes, and the topic is mapped
 * only when parseTopic is set.
 */
internal fun Consult.toThisV2(parseTopic: Boolean): CommunityListItemData {
    // The time is kept only if it splits into five parts, shown as "Y-M-D H:M"; otherwise it is
    // empty.
    return CommunityListItemData(
        id = id.toString() ?: "",
        title = title ?: "",
        author = UserUIData.mapByCommunityPost(this),
        content = content ?: "",
        refProduct = reviewSkuBaseInfo?.let {
            PLPItemUIData.mapByCommunityPost(this)
        },
        images = mutableListOf<String>().apply {
            addAll(images ?: emptyList())
        },
        tags = emptyList(),
        likeCount = likeCount?.plain?.toString() ?: "0",
        isLiked = likeCount?.isLiked ?: false,
        createTime = DateUtil.tryTimestampToYMDHM(createTime)
            ?.takeIf { it.size == 5 }
            ?.run { "${get(0)}-${get(1)}-${get(2)} ${get(3)}:${get(4)}" } ?: "",
        replyCount = replyCount.toString() ?: "",
        topic = if (parseTopic) CommunityTopicUIData.mapByPost(this) else null,
        isHighQuality = isHighQualityPost
    )
}

private fun CommunityPostModel.toThis(): CommunityListItemData {
    return CommunityListItemData(
        id = postId ?: "",
        title = title ?: "",
        author = UserUIData.mapByCommunityPost(this),
        content = contentDigest ?: "",
        refProduct = relationSkuReview?.let {
            PLPItemUIData.mapByCommunityPost(this)
        },
        images = mutableListOf<String>().apply {
            addAll(images ?: emptyList())
        },
        tags = emptyList(),
        likeCount = likeableInfo?.likeCount ?: "0",
        isLiked = hasPraised,
        createTime = try {
            // Any exception while formatting the timestamp yields an empty string, so one bad
            // value never fails the whole mapping.
            createdTimestamp?.tryFormattedAsDateTime()
        } catch (e: Exception) {
            null
        } ?: "",
        replyCount = replyCount ?: "",
        topic = CommunityTopicUIData.mapByPost(this),
    )
}
