/*
 * Builds the request body that updates a user's privacy settings by copying each hidden flag from
 * UserPrivacySettingsParams, and turns the wish-list flag into a status code.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class RefreshUserPrivacyRequestBody(
    val hiddenPost: Boolean? = null,//帖子
    val hiddenReview: Boolean? = null,//评论
    val hiddenReply: Boolean? = null,//回复
    val hiddenObnotroGame: Boolean? = null,//乐游游戏
    val hiddenSteamGame: Boolean? = null,//steam游戏
    val hiddenEpicGame: Boolean? = null,//epic游戏
    /**
     * 愿望单状态
     */
    val status: String? = null,//愿望单
) : BaseRequestBody() {
    companion object {
        /**
         * 根据隐私设置参数创建
         */
        fun createBySetUserPrivacy(params: UserPrivacySettingsParams): RefreshUserPrivacyRequestBody {
            return RefreshUserPrivacyRequestBody(
                hiddenPost = params.myPostHidden,
                hiddenReview = params.myGameReviewHidden,
                hiddenReply = params.myCommentAndReplyHidden,
                hiddenObnotroGame = params.myObnotroGameInfoHidden,
                hiddenSteamGame = params.mySteamGameInfoHidden,
                hiddenEpicGame = params.myEpicGameInfoHidden,
                status = when (params.myWishListHidden) {
                    // A hidden wish list maps to status "2", a visible one to "0", and an unknown
                    // one (null) leaves status null, so the wish-list setting is only sent when
                    // the caller actually set it.
                    true -> "2"
                    false -> "0"
                    null -> null
                },
            )
        }
    }
}
