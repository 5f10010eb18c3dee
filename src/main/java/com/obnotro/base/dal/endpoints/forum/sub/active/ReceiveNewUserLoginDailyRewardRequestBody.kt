/*
 * Builds the request body for claiming a single daily login reward. Unlike the final-reward body,
 * createByParams also copies params.receivedBySup into addition, next to copying rewardId into
 * awardId.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.base.BaseRequestBody

class ReceiveNewUserLoginDailyRewardRequestBody(
    val awardId: String?,
    val addition: Boolean,
) : BaseRequestBody() {
    companion object {
        fun createByParams(
            params: TaskActionParams,
        ): ReceiveNewUserLoginDailyRewardRequestBody {
            return ReceiveNewUserLoginDailyRewardRequestBody(
                awardId = params.rewardId,
                addition = params.receivedBySup,
            )
        }
    }
}
