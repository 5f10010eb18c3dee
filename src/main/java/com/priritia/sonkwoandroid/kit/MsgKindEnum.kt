/*
 * Maps message kind strings to enum entries, each carrying a full kindValue plus its primary and
 * secondary parts. A kind is resolved either from the full string through parseKind or from the
 * two parts through parseByLevelKind. Both return null rather than UNKNOWN when nothing matches.
 * isRobotMsg and isOperateMsg split the resolved kinds into the operate kind and everything else
 * except UNKNOWN.
 */
package com.priritia.sonkwoandroid.kit

/**
 * For two-part kinds, kindValue is the primary, KIND_SEPARATOR and the secondary joined, e.g.
 * "sale" and "coupon" give "sale-coupon"; single-part kinds such as COMMENT repeat one value in
 * all three fields.
 */
enum class MsgKindEnum(
    val kindValue: String,
    val primaryKindValue: String,
    val secondaryKindValue: String
) {
    // 论坛 评论
    COMMENT("comment", "comment", "comment"),
    // 论坛 回复
    REPLY("reply", "reply", "reply"),
    // 论坛 关注
    FOLLOW("follow", "follow", "follow"),
    // 论坛 点赞
    LIKE("like", "like", "like"),
    // 论坛 @
    AT("at", "at", "at"),
    // 论坛 私信
    PRIVATE_MESSAGE("private_message", "private_message", "private_message"),
    // 活动积分兑换消息
    ACTIVITY_AND_POINTS("activity-points", "activity", "points"),
    // 任务消息
    ACTIVITY_AND_TASK("activity-task", "activity", "task"),
    // 手动消息
    ACTIVITY_AND_MANUAL("activity-manual", "activity", "manual"),
    // 活动积分过期消息
    ACTIVITY_AND_POINTS_EXPIRE("activity-points_expire", "activity", "points_expire"),
    // 活动积分兑换奖品消息
    ACTIVITY_AND_PRIZE("activity-points_prize", "activity", "points_prize"),
    // 补货提醒
    CLAIM_PRIZE_AND_MAKE_UP("claim_prize-make_up", "claim_prize", "make_up"),
    // 开奖截图提醒
    CLAIM_PRIZE_AND_CHECK_END("claim_prize-check_end", "claim_prize", "check_end"),
    // 满额奖提醒
    CLAIM_PRIZE_AND_MAX_PRIZE("claim_prize-max_prize", "claim_prize", "max_prize"),
    // 集字奖提醒
    CLAIM_PRIZE_AND_KEY_PRIZE("claim_prize-key_prize", "claim_prize", "key_prize"),
    // 产生未注册游戏厂订单
    KEY_AND_GAME_FACTORY("key-complement_game_key", "key", "complement_game_key"),
    // 产生未注册支付卡订单
    KEY_AND_ORDER_DETAIL("key-complement_paycard_key", "key", "complement_paycard_key"),
    // 集字福袋续航时间
    LUCKY_BAG_EXCHANGE_SUCCESS("key-luckbag_exchange_success", "key", "luckbag_exchange_success"),
    // 集字福袋续航超时
    LUCKY_BAG_EXCHANGE_TIMEOUT("key-luckbag_exchange_timeout", "key", "luckbag_exchange_timeout"),
    // 推广联盟海报生成提醒
    CPS_AND_ACCOUNT("cps-account", "cps", "account"),
    // 推广联盟海报未生成提醒
    CPS_AND_NAME("cps-name", "cps", "name"),
    // 每月-推广中心提现-提醒
    CPS_AND_WITHDRAW("cps-withdraw", "cps", "withdraw"),
    // 客服工单
    SUPPORT("support", "support", "support"),
    // 优惠券
    SALE_AND_COUPON("sale-coupon", "sale", "coupon"),
    // 优惠券到账
    SALE_AND_COUPON_ARRIVAL("sale-coupon_issue", "sale", "coupon_issue"),
    // 掉落
    SALE_AND_COUPON_DROP_ARRIVAL("sale-coupon_drop", "sale", "coupon_drop"),
    // 游戏上架
    SALE_AND_PUBDATE("sale-pubdate", "sale", "pubdate"),
    // 心愿单游戏开启折扣
    SALE_AND_WISH("sale-wish", "sale", "wish"),
    // 心愿单游戏进入促销
    SALE_AND_CART("sale-cart", "sale", "cart"),
    // 购物车游戏开启折扣
    SALE_AND_SHOPPING_CART("sale-shopping_cart", "sale", "shopping_cart"),
    // 游戏上架推荐
    BIGDATA_AND_GAME("bigdata-game", "bigdata", "game"),
    // 帖子上热榜提醒
    BIGDATA_AND_POST("bigdata-post", "bigdata", "post"),
    // 订单超时
    ORDER_AND_GAME_TIMEOUT("order-game_timeout", "order", "game_timeout"),
    /**
     * These entries resolve only through their stored strings, "peripheral_timeout" and
     * "paycard_timeout", not through words in the entry names.
     */
    ORDER_AND_PHYSICAL_TIMEOUT("order-peripheral_timeout", "order", "peripheral_timeout"),
    ORDER_AND_VIRTUAL_TIMEOUT("order-paycard_timeout", "order", "paycard_timeout"),
    // 订单部分退款
    ORDER_AND_PARTIAL_REFUND("order-partial_refund", "order", "partial_refund"),
    // 订单完整退款
    ORDER_AND_REFUND_SUCCESS("order-refund_success", "order", "refund_success"),
    /**
     * Kept apart from ORDER_AND_REFUND_SUCCESS because its secondary value differs, so both
     * secondary strings resolve.
     */
    ORDER_AND_REFUND_SUCCESS2("order-order_refund_success", "order", "order_refund_success"),
    // epic plus one消息
    EPIC_PLUS_ONE_AND_GAME_UPDATE("epic_plus_one-game_update", "epic_plus_one", "game_update"),
    EPIC_PLUS_ONE_AND_GAME_ALMOST_OVER("epic_plus_one-game_almost_over",
        "epic_plus_one",
        "game_almost_over"),
    EPIC_PLUS_ONE_AND_GAME_PREVIEW("epic_plus_one-game_preview",
        "epic_plus_one",
        "game_preview"),
    // 喜加一活动
    GIVE_AWAY_AND_START("giveaway-start", "giveaway", "start"),
    GIVE_AWAY_AND_SOCKING_SUCCESS("giveaway-entry_game_library_success",
        "giveaway",
        "entry_game_library_success"),
    // 注册送豪礼主消息体
    PROMOTE_CONSUMPTION_AND_REGISTER_REWARD("promote_consumption-register_reward",
        "promote_consumption",
        "register_reward"),
    // 注册送豪礼子消息体
    PROMOTE_CONSUMPTION_AND_REGISTER_1("promote_consumption-register_1",
        "promote_consumption",
        "register_1"),
    PROMOTE_CONSUMPTION_AND_REGISTER_2("promote_consumption-register_2",
        "promote_consumption",
        "register_2"),
    PROMOTE_CONSUMPTION_AND_REGISTER_3("promote_consumption-register_3",
        "promote_consumption",
        "register_3"),
    PROMOTE_CONSUMPTION_AND_REGISTER_4("promote_consumption-register_4",
        "promote_consumption",
        "register_4"),
    PROMOTE_CONSUMPTION_AND_REGISTER_5("promote_consumption-register_5",
        "promote_consumption",
        "register_5"),
    PROMOTE_CONSUMPTION_AND_REGISTER_6("promote_consumption-register_6",
        "promote_consumption",
        "register_6"),
    PROMOTE_CONSUMPTION_AND_REGISTER_7("promote_consumption-register_7",
        "promote_consumption",
        "register_7"),
    // 抚恤金
    PROMOTE_CONSUMPTION_AND_FIRST_PAYMENT_7("promote_consumption-first_payment_7",
        "promote_consumption",
        "first_payment_7"),
    PROMOTE_CONSUMPTION_AND_FIRST_PAYMENT_14("promote_consumption-first_payment_14",
        "promote_consumption",
        "first_payment_14"),
    // 包含刮刮卡 开奖中  开奖后 中奖
    CHECK_AND_MAKE_UP("check-make_up", "check", "make_up"),
    /**
     * The secondaries make_up, check_end and max_prize also appear under claim_prize, so
     * parseByLevelKind needs the primary to tell these apart.
     */
    CHECK_AND_CHECK_END("check-check_end", "check", "check_end"),
    CHECK_AND_MAX_PRIZE("check-max_prize", "check", "max_prize"),
    /**
     * Shares the secondary "prize" with DRAW_AND_PRIZE; only the primary separates them.
     */
    CHECK_AND_PRIZE("check-prize", "check", "prize"),
    // 源于刮刮卡中奖
    DRAW_AND_PRIZE("draw-prize", "draw", "prize"),
    // play精选 灰度消息
    GRAY_AND_TESTING_COMMENCE("gray-testing_commence", "gray", "testing_commence"),
    GRAY_AND_TESTING_CONTINUES("gray-testing_continues", "gray", "testing_continues"),
    // 任务中心聚合消息体
    TASK_AND_EXCLUSIVE("task-exclusive", "task", "exclusive"),

    // 其他 ROBOT 消息
    OTHER_ROBOT_MSG("local_other_robot_msg", "local_other_robot_msg", "local_other_robot_msg"),

    // 运营消息 操作类型消息
    OPERATE("operate", "operate", ""),

    // 消息类型未知
    UNKNOWN("local kind value unknown",
        "local primary kind value unknown",
        "local secondary kind value unknown")
    ;

    /**
     * True for every entry except UNKNOWN and OPERATE, so OTHER_ROBOT_MSG and every forum, sale or
     * order kind count as robot messages.
     */
    fun isRobotMsg(): Boolean {
        return this != UNKNOWN && !isOperateMsg()
    }

    /**
     * Only the OPERATE entry qualifies; UNKNOWN counts as neither an operate nor a robot message.
     */
    fun isOperateMsg(): Boolean {
        return this == OPERATE
    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke parseKind on the class itself instead of through
         * Companion.
         */
        @JvmStatic
        fun parseKind(kindValue: String?): MsgKindEnum? {
            if (kindValue.isNullOrBlank()) return null
            return values().find { it.kindValue == kindValue }
        }

        // primary 和 secondary 直接拼接成完整的key，以减号进行拼接
        const val KIND_SEPARATOR = "-"

        // 根据二级key中的两部分进行匹配
        fun parseByLevelKind(
            primaryKindValue: String?,
            secondaryKindValue: String?
        ): MsgKindEnum? {
            // Order matters: OPERATE is returned on its primary alone, before the blank-secondary
            // check, because its secondary value is empty and could never match there.
            if (primaryKindValue.isNullOrBlank()) return null
            if (primaryKindValue == OPERATE.primaryKindValue) return OPERATE
            if (secondaryKindValue.isNullOrBlank()) return null

            // Both parts must match, e.g. ("check", "make_up") gives CHECK_AND_MAKE_UP and
            // ("comment", "comment") gives COMMENT; a pair that no entry holds gives null.
            return values().find {
                it.primaryKindValue == primaryKindValue &&
                        it.secondaryKindValue == secondaryKindValue
            }
        }
    }
}
