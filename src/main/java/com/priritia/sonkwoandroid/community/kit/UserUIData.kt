/*
 * Holds the user fields that community screens show: a fixed id plus a nickname, avatar and level
 * that can be changed. The companion gives named entry points that pass each network model to its
 * toUserUIData extension.
 */
package com.priritia.sonkwoandroid.community.kit

import com.obnotro.base.dal.endpoints.auth.response.UserInfoModel
import com.obnotro.base.dal.endpoints.forum.response.CommunityPostModel
import com.obnotro.base.dal.endpoints.forum.response.LuckyBagExchangedInfoModel
import com.obnotro.base.dal.endpoints.forum.response.MessageModel
import com.obnotro.common.bean.Consult

class UserUIData(
        val userId: String,
        var nickname: String,
        var avatar: String,
        var level: Int,
) {

    /**
     * A blank avatar and the literal default-avatar path both count as having no avatar.
     */
    val isEmptyAvatar: Boolean
        get() = avatar.isBlank() || avatar == "/avatar/default"

    companion object {
        fun mapByCommunityPost(src: CommunityPostModel): UserUIData {
            return src.toUserUIData()
        }

        fun mapByCommunityPost(src: Consult): UserUIData {
            return src.toUserUIData()
        }

        /**
         * This mapping and the message mapping may return null; the other mappings always return a
         * user.
         */
        fun mapByUserInfoModel(src: UserInfoModel): UserUIData? {
            return src.toUserUIData()
        }

        fun mapByMessageModel(src: MessageModel): UserUIData? {
            return src.toUserUIData()
        }

        /**
         * Both flags default to false and are passed through unchanged.
         */
        fun mapByExchangeInfo(src: LuckyBagExchangedInfoModel,
                              leftUser: Boolean = false,
                              rightUser: Boolean = false): UserUIData {
            return src.toUserUIData(leftUser, rightUser)
        }
    }
}
