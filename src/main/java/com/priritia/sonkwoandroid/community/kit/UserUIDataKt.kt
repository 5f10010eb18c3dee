package com.priritia.sonkwoandroid.community.kit

import com.obnotro.base.dal.endpoints.auth.response.UserInfoModel
import com.obnotro.base.dal.endpoints.forum.response.CommunityPostModel
import com.obnotro.base.dal.endpoints.forum.response.LuckyBagExchangedInfoModel
import com.obnotro.base.dal.endpoints.forum.response.MessageModel
import com.obnotro.common.bean.Consult

/**
 * Returns null when userId is null or blank, so callers never get a user with an empty id; level
 * is fixed at 1 because this model carries none.
 */
private fun UserInfoModel.toThis(): UserUIData? {
    return userId?.takeIf { it.isNotBlank() }?.let {
        UserUIData(
            id = it,
            name = nickname.orEmpty(),
            avatar = avatar.orEmpty(),
            level = 1
        )
    }
}

private fun Consult.toThis(): UserUIData {
    return UserUIData(
        id = accountId.toString(),
        name = name ?: "",
        avatar = avatar ?: "",
        level = level
    )
}

/**
 * Only the account id is known here; name and avatar stay empty and level is fixed at 1. A null
 * relation or blank id yields null.
 */
private fun MessageModel.toThis(): UserUIData? {
    return relation?.accountId?.takeIf { it.isNotBlank() }?.let {
        UserUIData(
            id = it,
            name = "",
            avatar = "",
            level = 1
        )
    }
}

/**
 * Never null: a missing author id becomes an empty id, and missing author info gives empty name
 * and avatar.
 */
private fun CommunityPostModel.toThis(): UserUIData {
    return UserUIData(
        id = authorUserId ?: "",
        name = authorUserInfo?.nickname ?: "",
        avatar = authorUserInfo?.avatar ?: "",
        level = 1
    )
}

internal fun LuckyBagExchangedInfoModel.toThis(
    leftUser: Boolean,
    rightUser: Boolean
): UserUIData {
    return UserUIData(
        id = when {
            leftUser -> leftUserId ?: ""
            rightUser -> rightUserId ?: ""
            else -> ""
        },
        name = when {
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
