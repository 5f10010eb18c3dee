/*
 * Holds the UI model for one community post in a list, built from either of two response types by
 * the companion mappers. Praise and reply counts are kept as strings. The derived flags parse them
 * and treat unparsable text as zero, while the onPost* mutators adjust them after user actions and
 * leave unparsable counts untouched. The three converters at the end differ in which tags they
 * keep, how they format the creation time and whether they fill the topic.
 */
package com.priritia.sonkwoandroid.community.kit

import com.obnotro.base.dal.endpoints.forum.response.CommunityPostModel
import com.obnotro.common.bean.Consult
import com.obnotro.common.bean.Tag
import com.priritia.sonkwoandroid.kit.emoji.tryClearEmojiChars
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.tryFormattedAsDateTime

/**
 * None of the mappers below set listTitle or sortingOption, so callers assign them afterwards.
 */
class CommunityListItemData(
    val postId: String,
    var listTitle: String? = null,
    var sortingOption: String? = null,
    val title: String,
    val user: UserUIData,
    val content: String,
    val sku: PLPItemUIData?,
    val pics: List<String>,
    val tags: List<Tag>,
    var praiseCount: String,
    var hasPraised: Boolean,
    val createdTime: String,
    var replyCount: String,
    val topic: CommunityTopicUIData? = null,

    val isHighQualityPost: Boolean = false,
) {

    /**
     * "12" gives true, while "0", "" or any non-integer text falls back to 0 and gives false.
     */
    val hasPraisedCount: Boolean
        get() = (praiseCount.toIntOrNull() ?: 0) > 0

    val hasCommentsCount: Boolean
        get() = (replyCount.toIntOrNull() ?: 0) > 0

    /**
     * Non-empty content wins and is shared with emoji characters stripped. Empty content with at
     * least one picture gives a fixed placeholder string, and a post with neither gives "".
     */
    val shareContent: String
        get() = if (content.isNotEmpty()) {
            contentExcludeObnotroEmoji
        } else if (pics.isNotEmpty()) {
            "【图片】【图片】"
        } else {
            ""
        }

    val shareLinkUrl: String
        get() {
            return "https://club.forum.example/mobile/posts/$postId"
        }

    val contentExcludeObnotroEmoji: String
        get() = content.tryClearEmojiChars

    val shareTitle: String
        get() = title

    /**
     * hasPraised always takes targetStatus. For example, "5" becomes "6" on true and "4" on false,
     * "0" stays "0" on false, and a non-integer count is left as it was.
     */
    fun onPostPraise(targetStatus: Boolean) {
        hasPraised = targetStatus
        if (targetStatus) {
            praiseCount.toIntOrNull()?.let { praiseCount = (it + 1).toString() }
        } else {
            praiseCount.toIntOrNull()?.takeIf { it > 0 }?.let { praiseCount = (it - 1).toString() }
        }
    }

    fun onPostComment() {
        replyCount.toIntOrNull()?.let { replyCount = (it + 1).toString() }
    }

    fun onPostCommentDeleted() {
        // Clamped at zero, so "0" stays "0" instead of becoming "-1"; non-integer text is left
        // unchanged.
        replyCount.toIntOrNull()?.let { replyCount = (it - 1).coerceAtLeast(0).toString() }
    }

    companion object {

        /**
         * byV2 picks toThisV2, which has no tags, a minute-level time and an optional topic, over
         * toThis, which keeps sorted tags and a date-only time; parseTopic matters only when byV2
         * is true.
         */
        fun mapByCommunityPostList(
            srcList: List<Consult>,
            byV2: Boolean = false,
            parseTopic: Boolean = true
        ): List<CommunityListItemData> {
            return srcList.map {
                if (byV2) {
                    it.toThisV2(parseTopic)
                } else {
                    it.toThis()
                }
            }
        }

        fun mapByCommunityPostList(
            srcList: List<CommunityPostModel>
        ): List<CommunityListItemData> {
            return srcList.map { it.toThis() }
        }
    }
}

/**
 * createdTime is kept only when tryTimestampToYMD yields exactly three parts, which are joined
 * with dashes (a, b, c becomes "a-b-c"); anything else gives "".
 */
private fun Consult.toThis(): CommunityListItemData {
    return CommunityListItemData(
        postId = id.toString() ?: "",
        title = title ?: "",
        user = UserUIData.mapByCommunityPost(this),
        content = content ?: "",
        sku = reviewSkuBaseInfo?.let {
            // The SKU is built from the whole Consult; reviewSkuBaseInfo only decides whether a
            // SKU exists.
            PLPItemUIData.mapByCommunityPost(this)
        },
        pics = mutableListOf<String>().apply {
            addAll(images ?: emptyList())
        },
        tags = getSortedTagList(),
        praiseCount = likeCount?.plain?.toString() ?: "0",
        hasPraised = likeCount?.isLiked ?: false,
        createdTime = DateUtil
            .tryTimestampToYMD(createTime)
            ?.takeIf { it.size == 3 }
            ?.joinToString(separator = "-") ?: "",
        replyCount = replyCount.toString() ?: "",
        isHighQualityPost = isHighQualityPost
    )
}

internal fun Consult.toThisV2(parseTopic: Boolean): CommunityListItemData {
    return CommunityListItemData(
        postId = id.toString() ?: "",
        title = title ?: "",
        user = UserUIData.mapByCommunityPost(this),
        content = content ?: "",
        sku = reviewSkuBaseInfo?.let {
            PLPItemUIData.mapByCommunityPost(this)
        },
        pics = mutableListOf<String>().apply {
            addAll(images ?: emptyList())
        },
        tags = emptyList(),
        praiseCount = likeCount?.plain?.toString() ?: "0",
        hasPraised = likeCount?.isLiked ?: false,
        createdTime = DateUtil.tryTimestampToYMDHM(createTime)
            ?.takeIf { it.size == 5 }
            ?.run { "${get(0)}-${get(1)}-${get(2)} ${get(3)}:${get(4)}" } ?: "",
        replyCount = replyCount.toString() ?: "",
        topic = if (parseTopic) CommunityTopicUIData.mapByPost(this) else null,
        isHighQualityPost = isHighQualityPost
    )
}

/**
 * Uses the digest as content and the like info's count string, and always fills the topic.
 */
private fun CommunityPostModel.toThis(): CommunityListItemData {
    return CommunityListItemData(
        postId = postId ?: "",
        title = title ?: "",
        user = UserUIData.mapByCommunityPost(this),
        content = contentDigest ?: "",
        sku = relationSkuReview?.let {
            PLPItemUIData.mapByCommunityPost(this)
        },
        pics = mutableListOf<String>().apply {
            addAll(images ?: emptyList())
        },
        tags = emptyList(),
        praiseCount = likeableInfo?.likeCount ?: "0",
        hasPraised = hasPraised,
        createdTime = try {
            createdTimestamp?.tryFormattedAsDateTime()
        } catch (e: Exception) {
            null
        } ?: "",
        replyCount = replyCount ?: "",
        topic = CommunityTopicUIData.mapByPost(this),
    )
}
