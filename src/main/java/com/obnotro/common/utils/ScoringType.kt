/*
 * Turns a points-record type code into a Chinese display label: getScoringType covers codes that
 * add 果豆 and consumeScoringType covers codes that spend them. Each is a plain when lookup with
 * exact, case-sensitive string matching, and any unknown code yields an empty string rather than
 * an error. Some codes appear in both tables with different meanings, so the caller must pick the
 * function by the record's direction before looking up the label.
 */
package com.obnotro.common.utils

/**
 * Holds no state, and its functions are reached only through the companion object.
 */
class ScoringType {
    companion object {

        /**
         * 增加果豆
         */
        fun getScoringType(type: String): String {
            // Several codes share one label: java_lottery and luck_draw both show 抽奖活动, and
            // redeem_point shows 果豆兑换, the same text consumeScoringType gives score_exchange. The
            // code behaviour maps to 获取果豆 here but to 消费果豆 in the consume table, so the two tables
            // cannot be merged into one when.
            return when (type) {
//                抽奖积分变动
                "java_lottery", "luck_draw"
                -> "抽奖活动"
//                果豆兑换
                "redeem_point"
                -> "果豆兑换"
//                分享内容
                "share"
                -> "分享内容"
//                通过选项获取果豆
                "behaviour"
                -> "获取果豆"
//                迁移账号赠送果豆
                "migrate"
                -> "历史果豆结算"
//                参与任务奖品
                "journey_reward"
                -> "任务奖品"
//                购买游戏
                "buy_game"
                -> "购买游戏送果豆"
//                发布果帖
                "create_subject"
                -> "发布果帖"
//                个人信息修改
                "complete_info"
                -> "修改个人信息"
//                绑定手机号
                "bind_phone"
                -> "绑定手机"
//                被点赞
                "be_liked"
                -> "被点赞"
//                每日签到赠送果豆
                "clock_in"
                -> "日常签到"
//                每日签到特殊日期赠送果豆
                "clock_in_special_date"
                -> "每日签到特殊日期奖励"
//                果贴奖励
                "community_reward"
                -> "果贴奖励"
//                每月累计签到赠送
                "clock_in_month_add_up"
                -> "每月累计签到奖励"
//                完成日常任务/限时活动
                "java_lottery_send_reward"
                -> "完成日常任务/限时活动"
//                购买果币
                "buy_wallet"
                -> "购买果币"
//                购买周边
                "buy_physical"
                -> "购买周边"
//                购买虚拟物品
                "buy_virtual"
                -> "购买虚拟物品"
//                社区补偿
                "community_compensation"
                -> "社区补偿"
//                发布评点
                "create_review"
                -> "发布点评"
//                发布评论/回复
                "create_comment"
                -> "发布评论/回复"
//                被评论
                "be_commented"
                -> "被评论"
//                绑定邮箱
                "bind_email"
                -> "绑定邮箱"
//                绑定第三方
                "bind_thirdpart"
                -> "绑定第三方账号"
//                社区精选文章
                "community_featured_article"
                -> "社区精选文章"
//                 开启推送
                "lottery_novice_reward_record"
                -> "开启推送通知"
//                取消订单返还抵扣的果豆
                "points_deduction_cancel"
                -> "取消订单返还抵扣的果豆"
//                退款返还抵扣的果豆
                "points_deduction_return"
                -> "退款返还抵扣的果豆"

                else -> {
                    ""
                }
            }

        }

        /**
         * 消耗果豆
         */
        fun consumeScoringType(type: String): String {
            // Codes here match exactly, so point_redeem and point_order are separate entries with
            // different labels, while integral_activity_consume and participate_activity both map
            // to 参与活动. A code from the earning table, such as share, falls through to the
            // empty-string default.
            return when (type) {
//                购买游戏使用果豆抵扣
                "points_deduction"
                -> "购买游戏使用果豆抵扣"
//                退款回收赠送的果豆
                "buy_game_revoke"
                -> "退款回收赠送的果豆"
//                兑换
                "score_exchange"
                -> "果豆兑换"
//                果豆支付
                "points_order"
                -> "果豆支付"
                "integral_activity_consume", "participate_activity"
                -> "参与活动"
//                果豆商城购买
                "point_redeem"
                -> "果豆商城购买"
//                补签果豆消耗
                "addition_clock_in"
                -> "补签消耗"
//                过期果豆
                "expire"
                -> "果豆过期"
//                消费果豆
                "behaviour"
                -> "消费果豆"
//                使用果豆兑换
                "point_order"
                -> "果豆商城下单"


                else -> ""
            }
        }
    }
}
