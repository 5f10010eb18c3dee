/*
 * Maps a corner-action type string from the recommendation system to one of these actions.
 */
package com.priritia.sonkwoandroid.slot

/**
 * 推荐系统角标点击的动作
 */
enum class RecommendSlotCornerActionEnum(val type: String) {
    SEE_MORE("more"),  // 查看更多&查看全部
    EXCHANGE("exchange"),  // 兑换
    NONE("local none") // 本地类型

    ;

    companion object {
        @JvmStatic
        fun parseType(type: String?): RecommendSlotCornerActionEnum? {
            // Null or blank input returns null without searching. A string matching no type also
            // gives null.
            return if (type.isNullOrBlank().not()) {
                values().find { it.type == type }
            } else {
                null
            }
        }
    }
}
