/*
 * Turns a task reward response into display data for the task centre. parseKey maps the reward
 * type key to a RewardTypeEnum. The mapper replaces missing text fields with empty strings.
 */
package com.priritia.sonkwoandroid.taskcenter.v3

import com.obnotro.base.dal.endpoints.forum.sub.active.TaskRewardsResponse
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

/**
 * 任务奖励显示
 */
data class TaskRewardUIData(
    // 奖励类型
    val rewardType: RewardTypeEnum?,
    // 奖励描述
    val rewardDesc: String,
    // 奖励值
    val rewardValue: String,
    // 领取记录
    val rewardRecord: String,
    // 领取图标
    val rewardIcon: String? = null,
): UIBeanObject() {

    /**
     * Each constant pairs the key used in responses with a display label. Lookup goes only through
     * the key.
     */
    enum class RewardTypeEnum(
        val key: String,
        val value: String
    ) {
        COIN("1", "果币"), POINT("2", "果豆"), COUPON("3", "优惠券"), RAFFLE_COIN(
            "4",
            "活动代币"
        ),
        XP("5", "经验");

        companion object {
            @JvmStatic
            fun parseKey(key: String?): RewardTypeEnum? {
                // Null, blank or unrecognised keys give null rather than an error. For example,
                // "3" gives COUPON and "9" gives null.
                return if (key.isNullOrBlank()) null else values().find { it.key == key }
            }
        }
    }

    companion object {

        /**
         * Because a missing icon becomes "", rewardIcon is never null when built here. rewardValue
         * comes from the response's unit and rewardRecord comes from its id.
         */
        fun mapFromTaskRewardsResponse(src: TaskRewardsResponse): TaskRewardUIData {
            return TaskRewardUIData(
                rewardType = RewardTypeEnum.parseKey(src.rewardType),
                rewardDesc = src.name ?: "",
                rewardValue = src.unit ?: "",
                rewardRecord = src.id ?: "",
                rewardIcon = src.icon ?: ""
            )
        }
    }
}
