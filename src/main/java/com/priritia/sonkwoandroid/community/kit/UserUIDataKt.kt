/*
 * Maps several backend models onto the shared UserUIData shape used by community UI code. Each
 * extension reads a different source of user id, nickname and avatar. Missing text fields become
 * empty strings. Most mappers fix level at 1; only the Consult mapper carries a real level
 * through. Two mappers return null when no usable id exists, and the rest always build an object.
 */
package com.priritia.sonkwoandroid.community.kit

import com.obnotro.base.dal.endpoints.auth.response.UserInfoModel
import com.obnotro.base.dal.endpoints.forum.response.CommunityPostModel
import com.obnotro.base.dal.endpoints.forum.response.LuckyBagExchangedInfoModel
import com.obnotro.base.dal.endpoints.forum.response.MessageModel
import com.obnotro.common.bean.Consult

/**
 * Yields null when userId is null, empty or only whitespace, so callers can skip users without an
 * id.
 */
internal fun UserInfoModel.toUserUIData(): UserUIData? {
    return userId?.takeIf { it.isNotBlank() }?.let {
        UserUIData(
            userId = it,
            nickname = nickname.orEmpty(),
            avatar = avatar.orEmpty(),
            level = 1
        )
    }
}

internal fun Consult.toUserUIData(): UserUIData {
    return UserUIData(
        userId = accountId.toString(),
        nickname = name ?: "",
        avatar = avatar ?: "",
        level = level
    )
}

/**
 * Only the relation's account id is known here; nickname and avatar stay empty, and a blank or
 * missing id gives null.
 */
internal fun MessageModel.toUserUIData(): UserUIData? {
    return relation?.accountId?.takeIf { it.isNotBlank() }?.let {
        UserUIData(
            userId = it,
            nickname = "",
            avatar = "",
            level = 1
        )
    }
}

/**
 * Never null: a missing author id yields an empty userId rather than dropping the item.
 */
internal fun CommunityPostModel.toUserUIData(): UserUIData {
    return UserUIData(
        userId = authorUserId ?: "",
        nickname = authorUserInfo?.nickname ?: "",
        avatar = authorUserInfo?.avatar ?: "",
        level = 1
    )
}

internal fun LuckyBagExchangedInfoModel.toUserUIData(
    leftUser: Boolean,
    rightUser: Boolean
): UserUIData {
    // leftUser is checked first, so if both flags are true the left side wins; if both are false
    // every text field is empty.
    return UserUIData(
        userId = when {
            leftUser -> leftUserId ?: ""
            rightUser -> rightUserId ?: ""
            else -> ""
        },
        nickname = when {
            leftUser -> leftUserInfo?.nickname ?: ""
            rightUser -> rightUserInfo?.nickname ?: ""
            else -> ""
        },
        avatar = when {
            leftUser -> leftUserInfo?.avatar ?: ""
            rightUser -> rightUserInfo?.avatar ?: ""
            else -> ""
        },
        level = 1,
    )
}
