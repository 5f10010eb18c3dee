/*
 * Describes one task reward for display: its type, description, value and the periods in which it
 * was already claimed. RewardTypeEnum pairs each type key with a display label. Its parser returns
 * null for keys it does not know, so callers must handle absence.
 */
package com.priritia.sonkwoandroid.taskcenter.v2

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import kotlin.jvm.JvmStatic

data class TaskRewardUIData(
    /**
     * 奖励信息
     * @see RewardTypeEnum
     */
    val rewardType: RewardTypeEnum,

    /**
     * 奖励描述
     */
    val rewardDesc: String,

    /**
     * 奖励信息值
     */
    val rewardValue: String,

    /**
     * 奖励曾经领取的期数
     */
    val rewardRecords: MutableList<Int> = mutableListOf()
) : UIBeanObject() {
    /**
     * The key identifies the type, and value is the label shown to the user.
     */
    enum class RewardTypeEnum(val key: String, val value: String) {
        /**
         * 果币
         */
        COIN("1", "果币"),

        /**
         * 果豆
         */
        POINTS("2", "果豆"),

        /**
         * 优惠券
         */
        CODE("3", "优惠券"),

        /**
         * 参与奖
         */
        JOIN("4", "参与奖"),

        /**
         * 福签
         */
        LUCKY_LABEL("5", "福签"),


        /**
         * 本地处理使用,用于任务 等级经验值展示
         */
        EXPERIENCE("local_experience","经验")
        ;

        companion object {
            /**
             * 类型转换
             */
            @JvmStatic
            fun parseKey(key: String?):RewardTypeEnum?{
                key ?: return null
                if (key.isBlank()) return null
                // This returns null for null, blank or unmatched keys. For example,
                // "local_experience" gives EXPERIENCE, while "6" gives null.
                return values().find { it.key == key }
            }
        }

    }

    companion object{
        @Deprecated("use RewardTypeEnum.parseKey")
        fun parseRewardType(type: Int): RewardTypeEnum? {
            // Only integers 1 to 5 are mapped, so EXPERIENCE can never come from here. For
            // example, 4 gives JOIN and 6 gives null.
            return when(type) {
                1 -> RewardTypeEnum.COIN
                2 -> RewardTypeEnum.POINTS
                3 -> RewardTypeEnum.CODE
                4 -> RewardTypeEnum.JOIN
                5 -> RewardTypeEnum.LUCKY_LABEL
                else->null
            }
        }
    }
}
