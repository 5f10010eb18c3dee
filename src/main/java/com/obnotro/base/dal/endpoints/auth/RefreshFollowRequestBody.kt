/*
 * Turns the user's privacy settings into a request body holding one Config. The two hidden-list
 * flags decide the kind and the key of that Config.
 */
package com.obnotro.base.dal.endpoints.auth

import com.obnotro.base.dal.base.BaseRequestBody
import com.obnotro.base.dal.endpoints.forum.UserPrivacySettingsParams

open class RefreshFollowRequestBody(val config: Config? = null) : BaseRequestBody() {
    companion object {
        fun createByRefreshFollowRequestBody(params: UserPrivacySettingsParams): RefreshFollowRequestBody {
            var kind = ""
            var key = ""
            // A flag counts only when it is exactly true, so null flags count as false. kind
            // becomes "account" when either flag is set, and otherwise keeps its initial value.
            if (params.myFollowedListHidden == true || params.myFansListHidden == true) {
                kind = "account"
            }
            // Following takes priority: when both flags are true, key is "hide_following" and the
            // fans flag does not affect the key.
            if (params.myFollowedListHidden == true) {
                key = "hide_following"
            } else if (params.myFansListHidden == true) {
                key = "hide_follower"
            }
            val config = Config(kind, key)
            return RefreshFollowRequestBody(config)
        }

    }
}
