/*
 * Maps task action keys to enum constants. Server tasks use numeric string keys, and client-only
 * entries use keys starting with "local_". parseType turns any incoming key into a constant and
 * falls back to UN_KNOWN, so callers never receive null.
 */
package com.priritia.sonkwoandroid.taskcenter.v2

import kotlin.jvm.JvmStatic

enum class TaskActionTypeEnum(val key : String) {
    /**
     * 注册
     */
    REGISTER("1"),

    /**
     * 被邀请注册
     */
    INVITED_REGISTER("2"),

    /**
     * 绑定小黄车信息
     */
    BIND_CONDITION("3"),

    /**
     * 完善基础信息
     */
    IMPROVE_BASE_INFO("4"),

    /**
     * 登陆
     */
    LOGIN("5"),

    /**
     * 签到
     */
    SIGN_IN("6"),

    /**
     * 参与交流
     */
    NEW_COMMUNITY_POST("7"),

    /**
     * 评论或回复
     */
    REPLY_OR_COMMENT_POST("8"),

    /**
     * 评论游戏
     */
    COMMENT_GAME("9"),

    /**
     * 分享
     */
    SHARE("10"),

    /**
     * 使用果豆抵扣
     */
    USE_POINTS("11"),

    /**
     * 邀请好友注册
     */
    INVITE_TO_REGISTER("12"),

    /**
     * 单笔订单大于
     */
    SINGLE_ORDER_GRATER_THAN("13"),

    /**
     * 订单总数大于
     */
    TOTAL_ORDER_GRATER_THAN("14"),

    /**
     * 使用APP下单总数大于
     */
    USE_APP_TOTAL_ORDER_GRATER_THAN("15"),

    /**
     * 关注用户数大于
     */
    FOLLOW_USERS_GRATER_THAN("16"),

    /**
     * 关注圈子数大于
     */
    FOLLOW_GROUPS_GRATER_THAN("17"),

    /**
     * 页面浏览
     */
    PAGE_BROWSING("23"),

    /**
     * 接受提问
     */
    ACCEPT_HELP("21"),

    /**
     * 回答提问
     */
    HELP_OTHERS("22"),


    // 下面为本地逻辑 给与的默认任务
    /**
     * 绑定手机号 属于本地逻辑 ,内容非任务
     */
    BIND_PHONE("local_bind_phone"),

    /**
     * 开启推送 属于本地逻辑 ,内容非任务
     */
    OPEN_PUSH("local_open_push"),

    /**
     * 绑定Steam橱窗 属于本地逻辑 ,内容非任务
     */
    BIND_STEAM("local_bind_steam"),



    /**
     * 未知
     */
    UN_KNOWN("local_unknown")

    /**
     * The constants are not listed in key order (PAGE_BROWSING "23" comes before "21" and "22").
     * Lookup goes by key, so declaration order only affects the order of values().
     */
    ;


    companion object {
        /**
         * 类型转换
         */
        @JvmStatic
        fun parseType(key: String?): TaskActionTypeEnum {
            // A null or blank key returns UN_KNOWN straight away, without scanning the constants.
            key?: return UN_KNOWN
            if (key.isBlank()) return UN_KNOWN
            // A linear scan matches the exact, case-sensitive key. All keys are distinct, so at
            // most one constant matches. For example, "23" gives PAGE_BROWSING and "18" gives
            // UN_KNOWN.
            return values().find { it.key == key }?: UN_KNOWN
        }
    }
}
