/*
 * Maps section keys to enum constants paired with Chinese display titles. parseType returns null
 * for null, blank or unknown keys.
 */
package com.priritia.sonkwoandroid.taskcenter.v2

import kotlin.jvm.JvmStatic

/**
 * Keys do not follow declaration order: "0" is DAILY and "2" is NEW_USER.
 */
enum class TaskSectionTypeEnum(val key: String,val displayTitle:String){
    /**
     * 新手任务
     */
    NEW_USER("2","新手任务"),

    /**
     * 每日签到
     */
    DAILY_SIGN_IN("3","每日签到"),

    /**
     * 日常任务
     */
    DAILY("0","日常任务"),

    /**
     * 限时活动
     */
    TIME_LIMITED_EVENT("1","限时活动")
    ;
    companion object {
        /**
         * 类型转换
         */
        @JvmStatic
        fun parseType(key: String?): TaskSectionTypeEnum? {
            key?: return null
            if (key.isBlank()) return null
            return values().find { it.key == key }
        }
    }
}
