/*
 * Turns a JSON error body from the server into one short Chinese message for the user. splitMsg
 * flattens the parsed JSON into one dotted key string in the shared builder. Along the way it
 * records remaining-attempt counts in daily and total, and a "left" count in a local map. getMsg
 * then looks that key string up in a fixed table, sometimes choosing the text by the request path
 * or by those counts. The builder and counters live in the companion object, so splitMsg is
 * synchronized and rebuilds the key from scratch on each call; any key not in the table yields an
 * empty string.
 */
package com.obnotro.base.utils

import com.obnotro.base.ext.fromJson
import com.obnotro.base.http.BIND_EMAIL_REGEX
import com.obnotro.base.http.BIND_PHONE_REGEX
import com.obnotro.base.http.EXCHANGE_POINT_REGEX
import com.obnotro.base.http.SEC_KILL_REGEX
import okhttp3.HttpUrl

/**
 *
 * 细颗粒度信息和提示Message配置
 *
 *
 */

class CommonErrorMsgUtils {
    /**
     * State here belongs to the whole process: every caller shares the same builder and the same
     * two counters.
     */
    companion object {
        /**
         * Daily remaining attempts, read from data.daily_left_attempts; it is never reset between
         * calls, so a response without that field reuses the last value seen.
         */
        var daily = 0
        /**
         * Total remaining attempts, read from data.total_left_attempts and kept the same way as
         * daily.
         */
        var total = 0
        /**
         * Holds the flattened key string; it is cleared and reused on each splitMsg call, which is
         * why that method is synchronized.
         */
        val message = StringBuilder()

        /**
         * Builds the key by walking the top-level keys and their nested entries, then returns the
         * table text for it; for example {"messages":{"nick_name":["taken"]}} becomes
         * messages.nick_name.taken.
         */
        @Synchronized
        fun splitMsg(msg: String, endpointUrl:HttpUrl?=null): String {
            // Clearing first stops the previous response's key from leaking into this one.
            message.clear()
            val map = mutableMapOf<String, String>()
            // The key is built in this map's iteration order, so every table entry assumes the
            // body's field order is kept.
            val json = msg.fromJson<MutableMap<String, Any>>()
            json.keys.forEach {
                if (json[it.toString()] is MutableMap<*, *>) {
                    for (temp in (json[it.toString()] as MutableMap<Any, Any>)) {
                        if (temp.value is List<*>) {
                            for (i in temp.value as List<*>) {
                                // A numeric list item is taken as the remaining-try count:
                                // messages.left [4.0] stores left = "4" and appends
                                // ".messages.left.", whose leading dot joins it to the fragment
                                // before it.
                                if (i is Double) {
                                    map["left"] = i.toInt().toString()
                                    message.append(".${it}.${temp.key}.")
                                } else {
                                    // Items are appended with no separator, so two errors run
                                    // together: messages.nick_name ["invalid","taken"] gives
                                    // messages.nick_name.invalidmessages.nick_name.taken, which
                                    // the table lists as its own case.
                                    message.append("${it}.${temp.key}.${i}")

                                }
                            }
                        } else {
                            // Only numeric scalars are recorded here; strings, booleans and maps
                            // at this level add nothing to the key.
                            if(temp.value is Double){
                                if(temp.key.toString()=="daily_left_attempts"){
                                    daily = temp.value.toString().toDouble().toInt()
                                }else if(temp.key.toString()=="total_left_attempts"){
                                    total = temp.value.toString().toDouble().toInt()
                                }
                                // For example, data {daily_left_attempts: 3.0,
                                // total_left_attempts: 5.0} followed by messages.code ["invalid"]
                                // builds
                                // data.daily_left_attempts.data.total_left_attempts.messages.code.invalid,
                                // with daily = 3 and total = 5.
                                message.append("${it}.${temp.key}.")
                            }
                        }
                    }
                } else if (json[it.toString()] is List<*>) {
                    // A top-level list appends key.item for each element, again with no separator
                    // between elements.
                    for (temp in (json[it.toString()])as List<*>) {
                        message.append("${it}.${temp}")
                    }
                }
            }
            // The logged text is resolved without the left map, so the two need_captcha cases
            // always log an empty message here.
            ObnotroLogUtil.i("$message:${getMsg(message.toString(),endpointUrl)}")
            // The returned text does pass the map, so the cases that depend on left can resolve.
            return getMsg(message.toString(),endpointUrl, map)
        }

        /**
         * Maps the flattened key to display text; path, daily, total and map matter only for the
         * few cases that read them.
         */
        private fun getMsg(msg: String, endpointUrl:HttpUrl?=null, map: MutableMap<String, String>? = null): String {
            // request path segments joined with "/", or null when there is no url or no segment
            val path: String? by lazy {
                var result:String? = null
                // Segments ["api", "bind", "email"] give "api/bind/email"; being lazy, the path is
                // joined only when a branch reads it.
                endpointUrl?.pathSegments?.let {
                    for (part in it) {
                        if (result == null) {
                            result = part
                        } else {
                            result += "/$part"
                        }
                    }
                }
                result
            }
            // Shared text for the three registration-time rule failures.
            val containData = "很抱歉，您的注册时间不符合要求"
            return when (msg) {
                "messages.account.invalid.messages.left.messages.need_captcha.false" -> {
                    // Only left = "4" gets the lock warning; any other count, a missing count or a
                    // null map gives an empty string.
                    map?.containsKey("left")?.takeIf { it }?.let {
                        if (map["left"] == "4") {
                            "密码错误，再输错4次账号将被锁定"
                        } else {
                            ""
                        }
                    } ?: ""
                }

                "messages.account.invalid.messages.left.messages.need_captcha.true" -> {
                    // The captcha prompt shows for any count except "4"; a missing count or a null
                    // map gives an empty string.
                    map?.containsKey("left")?.takeIf { it }?.let {
                        if (map["left"] != "4") {
                            "连续输错密码，需要通过验证码验证"
                        } else {
                            ""
                        }
                    } ?: ""
                }

                "messages.nick_name.takenmessages.nickname.censor"
                , "messages.nick_name.invalidmessages.nickname.censor"
                , "messages.nickname.include_censor_words"
                , "messages.avatar.censor"
                , "messages.nickname.censor" -> {
                    "修改未通过审核"
                }

                "messages.nick_name.blank"
                , "messages.nick_name.invalid"
                , "messages.nick_name.blankmessages.nick_name.invalid",
                -> {
                    "用户名不符合要求"
                }

                "messages.nick_name.include_censor_wordsmessages.nickname.censor",
                "messages.nickname.censormessages.nick_name.include_censor_words" -> {
                    "审核失败，请重试"
                }

                "messages.nick_name.taken" -> {
                    "用户名已占用"
                }
                "messages.nick_name.invalidmessages.nick_name.taken",-> {
                    "用户名不符合要求"
                }


                "messages.number.frequently" -> {
                    "请求过于频繁"
                }

                "messages.base.frequently" -> {
                    "发送失败，请稍后重试"
                }

                "messages.number.ban" -> {
                    "当前账号被限制使用"
                }

                "messages.account.invalid" -> {
                    "登录错误"
                }

                "messages.account.closing" -> {
                    "当前账户在注销审核中"
                }

                "messages.message.invalid" -> {
                    "验证码错误"
                }

                "messages.current_message.invalid" -> {
                    "验证码错误"
                }

                "messages.phone_number.restrict_create" -> {
                    "您的手机号在30天内注销过杉果账号，请更换注册手机或稍后再试"
                }

                "messages.email.restrict_create" -> {
                    "您的邮箱账号在30天内注销过杉果账号，请更换注册手机或稍后再试"
                }

                "messages.account.logined" -> {
                    "当前账户已登录"
                }

                "messages.number.not_found" -> {
                    "未找到该手机号"
                }

                "messages.password.invalid" -> {
                    // One key, three texts: the bind-email path, the bind-phone path, and anything
                    // else, including a null path, which gets the format-error text.
                    if (path?.let { BIND_EMAIL_REGEX.matches(it) } == true) {
                        "密码错误"
                    } else if (path?.let { BIND_PHONE_REGEX.matches(it) } == true) {
                        "密码错误，请重新输入"
                    } else {
                        "密码格式有误，请重新输入"
                    }
                }

                "messages.account.locked" -> {
                    "当前账户被锁定"
                }

                "messages.number.used" -> {
                    "账号已被使用"
                }

                "messages.configs.message.invalid" -> {
                    "验证码错误"
                }

                "messages.email.takenmessages.message.invalid" -> {
                    "邮箱已被使用，验证码错误"
                }

                "messages.email.unbind" -> {
                    "您当前无法解绑手机，请绑定邮箱后再尝试解绑"
                }

                "messages.purchase.limited" -> {
                    "下单失败，请联系客服"
                }

                "messages.sec_kill.invalid" -> {
                    "活动已下线"
                }

                "messages.status.inactive" -> {
                    "活动已下线"
                }

                "messages.rules.registed.invalid", "messages.rules.registed_to.invalid", "messages.rules.registed_from.invalid" -> {
                    // All three registration rule keys share this single text.
                    containData
                }

                "messages.rules.order_quota.invalid" -> {
                    "您的订单记录尚未达到活动要求"
                }

                "messages.rules.owned_game.blank" -> {
                    "您的拥有的游戏尚未达到活动要求"
                }

                "messages.sec_kill.lock" -> {
                    "秒杀资格已锁定，请直接秒杀"
                }

                "messages.sec_kill.used" -> {
                    "已下单，请前往我的订单查看"
                }

                "messages.order_games[0].order.lock" -> {
                    "已下单，请前往我的订单查看"
                }

                "messages.purchase.ban" -> {
                    // With no path this gives an empty string rather than either text.
                    path?.let {
                        if (SEC_KILL_REGEX.matches(it)) {
                            "您当前无法提交订单，请稍后重试"
                        } else {
                            "禁购中不能换绑"
                        }
                    } ?: ""
                }

                "messages.sec_kill.blank" -> {
                    "没有库存了，下次再试试"
                }

                "messages.from.not_start" -> {
                    "秒杀还未开始，敬请期待~"
                }

                "messages.account.has_changes"
                , "messages.account.has_refund_order",
                    -> {
                    "注销失败，请重试"
                }

                "messages.account.abnormal_status" -> {
                    "注销失败，请重试"
                }

                "messages.account.binded" -> {
                    // Outside the two bind paths, including a null path, the result is empty.
                    if (path?.let { BIND_EMAIL_REGEX.matches(it) } == true) {
                        "已绑定过邮箱"
                    } else if (path?.let { BIND_PHONE_REGEX.matches(it) } == true) {
                        "已绑定过手机号"
                    } else {
                        ""
                    }

                }

                "messages.access.wait" -> {
                    "操作过于频繁，请稍后再试"
                }

                "messages.openid.taken",
                    "messages.sign.invalid",
                    -> {
                    "已关联其他杉果账号"
                }

                "messages.account.closed" -> {
                    "当前账户已注销"
                }

                "messages.account.blocked" -> {
                    "当前账户被禁止登录"
                }

                "messages.identification.identified" -> {
                    "已完成实名认证"
                }

                "messages.unbind_phone.not_allowed" -> {
                    "绑定手机后一定时间内无法解绑"
                }

                "messages.unbind_email.not_allowed" -> {
                    "绑定邮箱后一定时间内无法解绑"
                }

                "messages.unbind_wechat.not_allowed" -> {
                    "绑定微信后一定时间内无法解绑"
                }

                "messages.unbind_steam.not_allowed"-> {
                    "绑定steam后一定时间内无法解绑"
                }

                "messages.unbind.failed" -> {
                    "解绑失败，请稍后重试"
                }

                "messages.safrv.base" -> {
                    "请先实名认证"
                }

                "messages.coupon.exhausted" -> {
                    "优惠券已领完"
                }

                "transaction.locked" -> {
                    "网络繁忙，请稍后再试"
                }

                "messages.total_count.out_limit" -> {
                    "购物车已经满啦~请下单或移除商品后再继续添加"
                }

                "data.daily_left_attempts.data.total_left_attempts.messages.base.verfiy_failed",
                "data.daily_left_attempts.data.total_left_attempts.messages.code.token",
                -> {
                    "认证失败，您今日还有${daily}次机会，累计还有${total}次机会"
                }

                "data.daily_left_attempts.data.total_left_attempts.messages.name.invalidmessages.code.invalid",
                "data.daily_left_attempts.data.total_left_attempts.messages.code.invalid",
                -> {
                    // A daily count of 0 switches to the invalid-identity text; the count comes
                    // from this response or an earlier one, since daily is never reset.
                    if (daily == 0) {
                        "身份信息有误，请重新输入"
                    } else {
                        "认证失败，您今日还有${daily}次机会，累计还有${total}次机会"
                    }
                }

                "data.daily_left_attempts.data.total_left_attempts.messages.base.exceed_daily_limit" -> {
                    "超过每日实名认证上限"
                }

                "data.daily_left_attempts.data.total_left_attempts.messages.base.exceed_total_limit" -> {
                    "认证失败，您已超过实名认证上限，无法再次认证"
                }

                "data.daily_left_attempts.data.total_left_attempts.messages.code.too_many",
                "data.daily_left_attempts.data.total_left_attempts.messages.base.verfiy_failedmessages.code.too_many" -> {
                    "当前身份证注册用户已达上限"
                }

                "messages.cart_skus[0].sku.status.unsale" -> {
                    "暂不支持购买"
                }

                "messages.cart_skus[0].sku.pay.only_support_points_pay" -> {
                    "仅支持果豆兑换"
                }

                "messages.wallet.excess_balance" -> {
                    "账户内余额大于10果币，请消耗后再尝试"
                }

                "messages.account_role.exists" -> {
                    "拥有后台权限"
                }

                "messages.rules.account_buy_count.over_limit" -> {
                    "购买数已达上限，无法再秒杀"
                }

                "messages.message.invalidmessages.phone_number.taken" -> {
                    "手机号已占用，验证码错误"
                }

                "messages.dlc_sku.has_no_base" -> {
                    "请选择当前DLC对应的本体版本一起加入购物车"
                }

                "messages.rules.basic_info.wechat_unbound" -> {
                    "需要绑定微信"
                }

                "messages.rules.bind_steam.blank" -> {
                    "需要绑定steam"
                }

                "messages.rules.bind_wechat.blank" -> {
                    "需要绑定微信"
                }

                "messages.rules.bind_phone.blank" -> {
                    "需要绑定手机"
                }
                "messages.msg.404 Not Found"->{
                    // The 404 text applies only on paths matching EXCHANGE_POINT_REGEX; any other
                    // 404, or a null path, gives an empty string.
                    if(path?.let { EXCHANGE_POINT_REGEX.matches(it) } == true){
                        "商品已下线"
                    }else{
                        ""
                    }
                }

                else -> ""
            }
        }
    }
}
