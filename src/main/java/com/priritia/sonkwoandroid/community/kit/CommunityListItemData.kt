package com.priritia.sonkwoandroid.community.kit

import com.obnotro.base.dal.endpoints.forum.response.CommunityPostModel
import com.obnotro.common.bean.Consult
import com.obnotro.common.bean.Tag
import com.priritia.sonkwoandroid.kit.emoji.getTryClearEmojiChars
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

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
     * A non-numeric count counts as zero here, so it reads as having no praises.
     */
    val hasPraisedCount: Boolean
        get() = (praiseCount.toIntOrNull() ?: 0) > 0

    val hasCommentsCount: Boolean
        get() = (replyCount.toIntOrNull() ?: 0) > 0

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
        get() = content.getTryClearEmojiChars()

    val shareTitle: String
        get() = title

    fun onPostPraise(targetStatus: Boolean) {
        hasPraised = targetStatus
        if (targetStatus) {
            // A count that does not parse as an integer is left unchanged, but hasPraised is still
            // updated.
            praiseCount.toIntOrNull()?.let { praiseCount = (it + 1).toString() }
        } else {
            // Un-praising never takes the count below zero; "0" stays "0".
            praiseCount.toIntOrNull()?.takeIf { it > 0 }?.let { praiseCount = (it - 1).toString() }
        }
    }

    fun onPostComment() {
        replyCount.toIntOrNull()?.let { replyCount = (it + 1).toString() }
    }

    fun onPostCommentDeleted() {
        // Clamped at zero, so a delete on "0" keeps "0"; a non-numeric count is left as it is.
        replyCount.toIntOrNull()?.let { replyCount = (it - 1).coerceAtLeast(0).toString() }
    }

    companion object {

        fun mapByCommunityPostList(
            srcList: List<Consult>,
            byV2: Boolean = false,
            parseTopic: Boolean = true
        ): List<CommunityListItemData> {
            return srcList.map {
                // byV2 picks the mapper; parseTopic is only passed to the V2 mapper.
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
