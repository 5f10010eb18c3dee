package com.priritia.sonkwoandroid.taskcenter.bean

import com.obnotro.base.http.HttpResponse

/**
 * Answer of support/lottery/client/get/reward: success, and the reward that was handed out.
 */
data class GetRewardResultBean(
    val data: GetRewardResultData? = null,
    val success: Boolean = false
) : HttpResponse()

/**
 * The reward handed out: rewardType 2 carries its parameter; message explains a refusal.
 */
data class GetRewardResultData(
    val rewardType: Int = 0,
    val rewardParameter: String? = null,
    val message: String? = null
)
