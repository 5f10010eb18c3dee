/*
 * Turns a message into the data the message-center UI shows and works out where tapping it should
 * go. A message kind is derived from the two kind strings, and that kind decides which of the
 * optional community, after-sales or public fields build the routing link. Date text and the
 * routing link are recomputed on every read rather than stored. The only mutable state is the
 * linked user's nickname and avatar, which can be refreshed after the message is built.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.auth.response.UserInfoModel
import com.obnotro.base.dal.endpoints.forum.response.MessageModel
import com.obnotro.base.work.UserManager
import com.obnotro.common.utils.tryFormattedAsDateOnly
import com.obnotro.common.utils.tryFormattedAsDateTime
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.community.kit.UserUIData
import com.priritia.sonkwoandroid.kit.MsgKindEnum
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class MessageCenterUIData(
    val msgId: String,
    val kindValue: String?,
    val secondaryKindValue: String? =null,
    val title: String,
    val content: String? = null,   //社区消息/售后消息共用
    val image: String? = null,

    val timePoint: String,

    /**
     * 社区专用
     */
    val comment: CommentUIData? = null,
    val reply: ReplyUIData? = null,
    val relationLink: String? = null,

    /**
     * 售后专用
     */
    val relationOrderId: String? = null,
    val relationSiteArea: String? = null,
    val relationSku: PLPItemUIData? = null,


    /**
     * 公域数据
     */
    val outsideUserData: UserUIData? = null,
    val relationReply: ReplyUIData? = null,
    val relationPost: PostSimpleUIData? = null,
) {
    /**
     * Recomputed on every access from both kind strings, so it always follows their current
     * values.
     */
    val msgKind
        get() = MsgKindEnum.parseByLevelKind(kindValue, secondaryKindValue)

    val displayMsgTime: String
        get() = timePoint.tryFormattedAsDateOnly()
    val displayCommunityMsgTime: String
        get() = timePoint.tryFormattedAsDateTime()

    /**
     * A non-blank relationLink always wins; otherwise the kind picks a built or fixed link, and a
     * blank result becomes null.
     */
    val msgRoutingLink: String?
        get() {
            //  优先使用消息自带的跳转链接
            relationLink
                ?.ifBlank { null }
                ?.let { return relationLink }

            //  分类&尝试自行组装跳转链接
            return when (msgKind) {
                // By this point relationLink is null or blank, so this branch always ends as null
                // after the final blank check.
                MsgKindEnum.BIGDATA_AND_POST ->
                    relationLink

                MsgKindEnum.SALE_AND_PUBDATE ->
                    relationLink ?: run {
                        // The return inside this inline run leaves the whole getter, so an unknown
                        // or missing site area makes the link null.
                        val verifySiteArea =
                            when (SiteAreaEnum.parseKey(relationSiteArea)) {
                                SiteAreaEnum.NATIVE ->
                                    "https://www.store-cn.example/"
                                SiteAreaEnum.ABROAD ->
                                    "https://www.store-hk.example/"
                                else ->
                                    null
                            } ?: return null
                        val verifySkuId = relationSku?.skuId ?: return null

                        verifySiteArea + "mobile/sku/" + verifySkuId
                    }

                //  按钮定义为 查询订单
                MsgKindEnum.KEY_AND_ORDER_DETAIL -> {
                    val verifySiteArea =
                        when (SiteAreaEnum.parseKey(relationSiteArea)) {
                            SiteAreaEnum.NATIVE ->
                                "https://www.store-cn.example/"
                            SiteAreaEnum.ABROAD ->
                                "https://www.store-hk.example/"
                            else ->
                                null
                        } ?: return null
                    // Order links need both a known site area and an order id; if either is
                    // missing the message is not clickable.
                    val verifyOrderId = relationOrderId ?: return null

                    verifySiteArea + "mobile/orders/" + verifyOrderId
                }

                //  按钮定义为 立即购买
                MsgKindEnum.BIGDATA_AND_GAME ->
                    relationLink ?: run {
                        val verifySiteArea =
                            when (SiteAreaEnum.parseKey(relationSiteArea)) {
                                SiteAreaEnum.NATIVE ->
                                    "https://www.store-cn.example/"
                                SiteAreaEnum.ABROAD ->
                                    "https://www.store-hk.example/"
                                else ->
                                    null
                            } ?: return null
                        // A blank relationLink is kept by the elvis operator and then dropped by
                        // the final check, so this fallback runs only when the link is null.
                        val verifySkuId = relationSku?.skuId ?: return null

                        verifySiteArea + "mobile/sku/" + verifySkuId
                    }

                //  按钮定义为 查看积分
                MsgKindEnum.ACTIVITY_AND_POINTS,
                MsgKindEnum.ACTIVITY_AND_POINTS_EXPIRE ->
                    relationLink ?: ("https://www.store-cn.example/mobile/points")

                //  按钮定义为 查看任务
                MsgKindEnum.ACTIVITY_AND_TASK ->
                    relationLink ?: ("https://www.store-cn.example/mobile/users/${MainActivity.userInfo?.id ?: 0}?type=task")

                // Both cart kinds share one fixed cart link.
                MsgKindEnum.SALE_AND_CART,
                MsgKindEnum.SALE_AND_SHOPPING_CART ->
                    relationLink ?: "https://www.store-cn.example/mobile/cart"

                MsgKindEnum.SALE_AND_COUPON ->
                    relationLink ?: "https://www.store-cn.example/mobile/home/coupons"

                // When no user is loaded, the id in the path becomes 0.
                MsgKindEnum.SALE_AND_WISH ->
                    relationLink ?: "https://www.store-cn.example/mobile/users/${MainActivity.userInfo?.id ?: 0}/wish_lists"


                MsgKindEnum.SUPPORT -> {
                    // With no link of its own, support is reachable only for a logged-in user
                    // whose region is CN; otherwise the result is null.
                    relationLink ?: let {
                        (UserManager.isLogin() && MainActivity.userInfo?.isRegionCN() == true)
                            .takeIf { it }
                            ?.let { "https://support.store-cn.example/mobile/"   }
                    }
                }



                //  兜底类型
                else ->
                    relationLink
            }?.takeIf { it.isNotBlank() }
        }

    /**
     * True exactly when a routing link resolves, so the routing rules also decide clickability.
     */
    val msgClickable: Boolean
        get() = msgRoutingLink != null

    /**
     * Missing nickname or avatar values are written as empty strings, so old values never survive
     * an update.
     */
    fun updateRelationUserInfo(info: UserInfoModel) {
        //  无关联用户时直接过
        outsideUserData?.let { oud ->
            oud.nickname =
                info.nickname ?: ""

            oud.avatar =
                info.avatar ?: ""
        }
    }

    /**
     * Only null counts as no content; an empty string still counts as content.
     */
    val hasContent
        get() = content != null

    companion object {
        /**
         * Passes the section through to toThis, whose null result means no UI item is made.
         */
        fun mapFromMessageModel(
            src: MessageModel,
            msgSection: MessageSectionEnum
        ): MessageCenterUIData? {
            return src.toThis(msgSection)
        }
    }
}
