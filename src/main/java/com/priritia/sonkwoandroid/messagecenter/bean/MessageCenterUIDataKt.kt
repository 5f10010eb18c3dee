/*
 * Maps a forum MessageModel to MessageCenterUIData for one message section. The shared fields are
 * copied first, and then only the parts that section uses are built: comment, reply, sender,
 * quoted reply and post. Each `return null` inside a when branch exits the whole function, so a
 * message missing a field its section needs is dropped rather than shown half-filled.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import com.obnotro.base.dal.endpoints.forum.response.MessageModel
import com.obnotro.base.dal.endpoints.forum.response.getPrimaryKindValue
import com.obnotro.base.dal.endpoints.forum.response.getRelationSkuInfo
import com.obnotro.base.dal.endpoints.forum.response.getSecondaryKindValue
import com.priritia.sonkwoandroid.community.kit.UserUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

fun MessageModel.toThis(msgSection: MessageSectionEnum): MessageCenterUIData? {
    val relation = this.relation
    val id = this.id.orEmpty()
    val kindPrimary = this.getPrimaryKindValue()
    val kindSecondary = this.getSecondaryKindValue()
    val title = this.title.orEmpty()
    // Blank content and image become null rather than empty strings, and order and area below are
    // treated the same way.
    val content = this.content.takeIf { !it.isNullOrBlank() }
    val image = relation?.image.takeIf { !it.isNullOrBlank() }
    val createdAt = this.createdAt.orEmpty()

    // Only COMMENT builds this, and there a missing comment text drops the whole message.
    var commentUIData = when (msgSection) {
        MessageSectionEnum.COMMENT -> CommentUIData(
            commentId = relation?.replyId.orEmpty(),
            commentContent = relation?.comment?.commentStr ?: return null
        )

        else -> null
    }
    // REPLY needs the reply text. AT_ME reuses the comment text with an empty id and target name,
    // and a missing comment just gives an empty string.
    var replyUIData = when (msgSection) {
        MessageSectionEnum.REPLY -> ReplyUIData(
            replyId = relation?.replyId.orEmpty(),
            replyContent = relation?.reply?.rawData?.replyStr ?: return null,
            targetUserName = relation?.reply?.srcToUserNickName.orEmpty()
        )

        MessageSectionEnum.AT_ME -> ReplyUIData(
            replyId = "",
            replyContent = relation?.comment?.commentStr.orEmpty(),
            targetUserName = ""
        )

        else -> null
    }
    val link = relation?.link
    val order = relation?.order.takeIf { !it.isNullOrBlank() }
    val area = relation?.area.takeIf { !it.isNullOrBlank() }

    // The relation SKU info is destructured by position as image, title, id; the card is always a
    // game in sale, paid by cash, with empty prices and points.
    val skuUIData = this.getRelationSkuInfo()?.let { (image, title, id) ->
        PLPItemUIData(
            skuType = SkuTypeOption.GAME,
            id = id.orEmpty(),
            area = area.orEmpty(),
            status = SkuState.IN_SALE,
            skuIconResId = null,
            image = image,
            title = title,
            canPointsPay = false,
            salePoints = "",
            listPoints = "",
            supportCashPay = true,
            salePrice = "",
            listPrice = ""
        )
    }

    // Comment, reply, at-me and like sections take the sender from the message itself, while
    // FOLLOW takes it from relation.user. A null from either mapping drops the message, and the
    // remaining sections get no user.
    val userUIData = when (msgSection) {
        MessageSectionEnum.COMMENT,
        MessageSectionEnum.REPLY,
        MessageSectionEnum.AT_ME,
        MessageSectionEnum.LIKE -> UserUIData.mapByMessageModel(this) ?: return null

        MessageSectionEnum.FOLLOW -> UserUIData.mapByUserInfoModel(relation?.user ?: return null)
        ?: return null

        else -> null
    }

    // This is the quoted content: for REPLY it is the text being replied to, for LIKE the liked
    // comment when one exists, and otherwise null.
    val fromUserReplyUIData = when (msgSection) {
        MessageSectionEnum.REPLY -> ReplyUIData(
            replyId = relation?.reply?.repliedId.orEmpty(),
            replyContent = relation?.reply?.repliedCommentStr.orEmpty(),
            targetUserName = relation?.reply?.srcToUserNickName.orEmpty()
        )

        MessageSectionEnum.LIKE -> relation?.comment?.let {
            ReplyUIData(
                replyId = "",
                replyContent = it.commentStr.orEmpty(),
                targetUserName = it.targetUserName.orEmpty()
            )
        }

        else -> null
    }

    val postUIData = when (msgSection) {
        MessageSectionEnum.COMMENT, MessageSectionEnum.AT_ME -> PostSimpleUIData(
            postId = relation?.comment?.commentPost?.id ?: return null,
            title = relation?.comment?.commentPost?.title.orEmpty(),
            imageUrl = relation?.comment?.commentPost?.imageUrl.orEmpty()
        )

        // The elvis falls back to relation.post's image only when the source post's image is null;
        // an empty string is kept as it is.
        MessageSectionEnum.REPLY -> PostSimpleUIData(
            postId = relation?.reply?.rawData?.srcPost?.id ?: return null,
            title = relation?.reply?.rawData?.srcPost?.title.orEmpty(),
            imageUrl = relation?.reply?.rawData?.srcPost?.imageUrl
                ?: relation?.post?.imageUrl.orEmpty()
        )

        // A liked post takes priority over the liked comment's post, and whichever is used must
        // have an id or the message is dropped.
        MessageSectionEnum.LIKE -> {
            if (relation?.post != null) {
                PostSimpleUIData(
                    postId = relation?.post?.id ?: return null,
                    title = relation?.post?.title.orEmpty(),
                    imageUrl = relation?.post?.imageUrl.orEmpty()
                )
            } else {
                PostSimpleUIData(
                    postId = relation?.comment?.commentPost?.id ?: return null,
                    title = relation?.comment?.commentPost?.title.orEmpty(),
                    imageUrl = relation?.comment?.commentPost?.imageUrl.orEmpty()
                )
            }
        }

        else -> null
    }

    // Example: an IMPORTANT_NOTICE message hits no section checks, so comment, reply, user, quoted
    // reply and post are all null, and only the shared fields and SKU card can be filled.
    return MessageCenterUIData(
        msgId = id,
        kindValue = kindPrimary,
        secondaryKindValue = kindSecondary,
        title = title,
        content = content,
        image = image,
        timePoint = createdAt,
        comment = commentUIData,
        reply = replyUIData,
        relationLink = link,
        relationOrderId = order,
        relationSiteArea = area,
        relationSku = skuUIData,
        outsideUserData = userUIData,
        relationReply = fromUserReplyUIData,
        relationPost = postUIData,
    )
}
