package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

/**
 * Built by SignInActionParams from the id of the reward the user takes.
 */
class UserReceiveSignInRewardRequestBody(
    val rewardId: String
) : BaseRequestBody()
