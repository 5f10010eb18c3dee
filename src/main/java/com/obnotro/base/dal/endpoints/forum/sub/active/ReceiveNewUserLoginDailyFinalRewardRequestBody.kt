/*
 * Builds the request body for claiming the final daily login reward from a TaskActionParams.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.base.BaseRequestBody

class ReceiveNewUserLoginDailyFinalRewardRequestBody(
    val awardId: String?
) : BaseRequestBody() {
    companion object {
        /**
         * Only rewardId is copied, into awardId. A null rewardId is sent as null, and every other
         * field of params is ignored.
         */
        fun createByParams(
            params: TaskActionParams,
        ): ReceiveNewUserLoginDailyFinalRewardRequestBody {
            return ReceiveNewUserLoginDailyFinalRewardRequestBody(
                awardId = params.rewardId,
            )
        }
    }
}
