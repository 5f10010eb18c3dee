/*
 * Models one prize result from claiming a login reward. The sent and out-of-stock flags are
 * strings, not booleans.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import androidx.annotation.Keep
import com.obnotro.base.dal.core.IEndpointModel

@Keep
class NewUserLoginDailyRewardReceiveResultModel(
    val type: String? = null,
    val isSent: String? = null,
    val outOfStock: String? = null,
    val keyCode: String? = null,
) : IEndpointModel {
    companion object {
        /**
         * Only type "4" has a named constant here.
         */
        const val REWARD_TYPE_GAME_KEY = "4"
    }
}
