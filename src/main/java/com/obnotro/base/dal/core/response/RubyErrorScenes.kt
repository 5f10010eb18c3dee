/*
 * Translates an API error response into user-facing message scenes by testing it against one
 * predicate per enum constant. Each constant pairs a display text (msg) with a predicate over
 * RubyApiErrorResponse. parseByPredication runs the predicates of all constants against the same
 * response and collects the constants whose predicate returns true. A few constants build their
 * predicate inline from one field of the response's messages; the others pass a named predicate
 * value.
 */
package com.obnotro.base.dal.core.response

/**
 * Declaration order of the constants is also the order in which parseByPredication checks them and
 * returns its matches.
 */
enum class RubyErrorScenes(
    val msg: String,
    val predication: (RubyApiErrorResponse) -> Boolean
) {
    /**
     * Returns false, rather than failing, when messages or its order field is null, because the
     * safe calls yield null and the elvis operator turns that into false; it is true only when
     * onlyContains("busy") returns true for the order messages.
     */
    ORDER_PAY_ERROR("该订单正在支付中，请勿重复支付", {
        it.messages?.order?.let { messages ->
            messages.onlyContains("busy")
        } ?: false
    }),

    ORDER_PAY_TIMEOUT("订单超时", orderPayTimeoutPredicate),

    UN_BIND_PHONE_NOT_ALLOWED("绑定手机后一定时间内无法解绑", unBindPhoneNotAllowedPredicate),

    UN_BIND_PHONE_WITHOUT_EMAIL_BOUND("您当前无法解绑手机，请绑定邮箱后再尝试解绑", unBindPhoneWithoutEmailBoundPredicate),

    UN_BIND_EMAIL_NOT_ALLOWED("绑定邮箱后一定时间内无法解绑", unBindEmailNotAllowedPredicate),

    UN_BIND_FAILED("解绑失败，请稍后重试", unBindFailedPredicate),

    NICKNAME_INVALID("用户名不符合要求", nicknameInvalidPredicate),

    NICKNAME_CENSOR("修改未通过审核", nicknameCensorPredicate),

    NICKNAME_EXAMINE("审核失败，请重试", nicknameExaminePredicate),

    /**
     * Same null-to-false pattern as ORDER_PAY_ERROR, here testing the nick_name field for "taken".
     */
    NICKNAME_WAS_TAKEN("用户名已占用", {
        it.messages?.nick_name?.let { messages ->
            messages.onlyContains("taken")
        } ?: false
    }),

    /**
     * Tests the coupon field for "exhausted"; a null messages object or null coupon field gives
     * false.
     */
    COUPON_EXHAUSTED("优惠券已领完", {
        it.messages?.coupon?.let { messages ->
            messages.onlyContains("exhausted")
        } ?: false
    }),

    /**
     * Tests the dlc_sku field for "has_no_base"; a null messages object or null dlc_sku field
     * gives false.
     */
    DLC_SKU_NO_BASE("请选择当前DLC对应的本体版本一起加入购物车", {
        it.messages?.dlc_sku?.let { messages ->
            messages.onlyContains("has_no_base")
        } ?: false
    }),

    UN_BIND_STEAM_ALLOWED("绑定steam后一定时间内无法解绑", unBindSteamAllowedPredicate),

    UN_BIND_WECHAT_ALLOWED("绑定微信后一定时间内无法解绑", unBindWechatAllowedPredicate),

    REQUEST_FREQUENTLY("请求过于频繁", requestFrequentlyPredicate),

    OPEN_ID_TAKEN("已关联其他星云账号", openIdTakenPredicate),

    NUMBER_USED("账号已被使用", numberUsedPredicate),

    NUMBER_NOT_FOUND("未找到该手机号", numberNotFoundPredicate),

    VERIFY_CODE_INVALID("验证码错误", verifyCodeInvalidPredicate),

    PWD_INVALID("密码错误", pwdInvalidPredicate),

    SKU_UNSALE("暂不支持购买", skuUnsalePredicate),

    ONLY_SUPPORT_POINT("仅支持积分兑换", onlySupportPointPredicate),

    PURCHASE_QUANTITY_MORE_THAN_ACCOUNT_LIMIT("该商品超过购买限制数量", purchaseQuantityMoreThanAccountLimitPredicate),

    WALLET_EXCESS_BALANCE("账户内余额大于10果币，请消耗后再尝试", walletExcessBalancePredicate),

    ACCOUNT_ROLE_EXISTS("拥有后台权限", accountRoleExistsPredicate),

    PURCHASE_BAN("您当前无法提交订单，请稍后重试", purchaseBanPredicate),

    ALREADY_IDENTIFIED("已完成实名认证", alreadyIdentifiedPredicate),

    TRANSACTION_LOCKED("网络繁忙，请稍后再试", transactionLockedPredicate),

    MAX_IDENTIFICATION_COUNT_PER_DAY("超过每日实名认证上限", maxIdentificationCountPerDayPredicate),

    SKU_STATUS_UN_SALE("商品已下架", skuStatusUnSalePredicate),

    NEED_IDENTIFY_FIRST("请先实名认证", needIdentifyFirstPredicate),

    AGE_PURCHASE_LIMITED("根据国家法规要求，未满16周岁未成年人不得进行数字化商品购买", agePurchaseLimitedPredicate),

    NOT_FOUND_404("商品已下线", notFound404Predicate),

    COUNT_OUT_LIMIT("购物车已经满啦~请下单或移除商品后再继续添加", countOutLimitPredicate),

    PHONE_RESTRICT_CREATE("您的手机号在30天内注销过星云账号，请更换注册手机或稍后再试", phoneRestrictCreatePredicate),

    EMAIL_RESTRICT_CREATE("您的邮箱账号在30天内注销过星云账号，请更换注册手机或稍后再试", emailRestrictCreatePredicate),

    ACCOUNT_INVALID("登录错误", accountInvalidPredicate),

    ACCOUNT_RETRY_LEFT_COUNT("", accountRetryLeftCountPredicate),

    NEED_CAPTCHA("需要通过验证码验证", needCaptchaPredicate),

    /**
     * Shares its display text with OPEN_ID_TAKEN, so callers that need to tell these two apart
     * must compare the constant, not msg.
     */
    SIGN_INVALID("已关联其他星云账号", signInvalidPredicate),

    ACCOUNT_LOCKED("当前账户被锁定", accountLockedPredicate),

    ACCOUNT_BLOCKED("当前账户被禁止登录", accountBlockedPredicate),

    ACCOUNT_CLOSING("当前账户在注销审核中", accountClosingPredicate),

    ACCOUNT_CLOSED("当前账户已注销", accountClosedPredicate),

    ACCOUNT_LOGGED_IN("当前账户已登录", accountLoggedInPredicate),

    ACCOUNT_BOUNDED("已绑定过账号", accountBoundedPredicate),

    ACCOUNT_CLOSE_FAILED("注销失败，请重试", accountCloseFailedPredicate),

    ACCOUNT_OVER_LIMIT("超过领取限制", accountOverLimitPredicate),

    ACCESS_WAIT("操作过于频繁，请稍后再试", accessWaitPredicate),

    MESSAGE_EMAIL_TAKEN("邮箱已被使用，验证码错误", messageEmailTakenPredicate),

    MESSAGE_PHONE_TAKEN("手机号已占用，验证码错误", messagePhoneTakenPredicate),

    NUMBER_BAN("当前账号被限制使用", numberBanPredicate),

    NEED_BIND_PHONE("需要绑定手机", needBindPhonePredicate),

    NEED_BIND_WECHAT("需要绑定微信", needBindWechatPredicate),

    NEED_BIND_STEAM("需要绑定steam", needBindSteamPredicate),

    OWNED_GAME_BLANK("您的拥有的游戏尚未达到活动要求", ownedGameBlankPredicate),

    REGISTRY_TIME_INVALID("很抱歉，您的注册时间不符合要求", registryTimeInvalidPredicate),

    ORDER_QUOTA_INVALID("您的订单记录尚未达到活动要求", orderQuotaInvalidPredicate),

    BUY_COUNT_INVALID("购买数已达上限，无法再秒杀", buyCountInvalidPredicate),

    EVENT_INACTIVE("活动已下线", eventInactivePredicate),

    SEC_KIL_BLACK("没有库存了，下次再试试", secKilBlackPredicate),

    /**
     * Shares its display text with EVENT_INACTIVE; match on the constant when the two cases need
     * different handling.
     */
    SEC_KIL_INVALID("活动已下线", secKilInvalidPredicate),

    SEC_KIL_LOCK("秒杀资格已锁定，请直接秒杀", secKilLockPredicate),

    SEC_KIL_WAIT_PAY("已下单，请前往我的订单查看", secKilWaitPayPredicate),

    PURCHASE_LIMITED("下单失败，请联系客服", purchaseLimitedPredicate),

    SEC_KIL_NOT_START("秒杀还未开始，敬请期待~", secKilNotStartPredicate),

    CASH_SUBMIT_ORDER_WAIT_PAY("该商品已下单，请前往我的订单查看", cashSubmitOrderWaitPayPredicate),

    CASH_SUBMIT_ORDER_PART_WAIT_PAY("部分商品已下单，请前往我的订单查看", cashSubmitOrderPartWaitPayPredicate),

    CASH_SUBMIT_ORDER_HAS_OWNED("该商品已拥有", cashSubmitOrderHasOwnedPredicate),

    CASH_SUBMIT_ORDER_GAMEDLC_NO_GAMEBASE("未拥有本体游戏", cashSubmitOrderGamedlcNoGamebasePredicate),

    CASH_SUBMIT_ORDER_DUPLICATE("订单中含有重复项目，请重新下单", cashSubmitOrderDuplicatePredicate),

    CASH_SUBMIT_ORDER_NOT_SUPPORT_CASH("订单出错，请重新购买", cashSubmitOrderNotSupportCashPredicate),

    CASH_SUBMIT_ORDER_SKU_STATUS_INVALID("该商品暂不销售", cashSubmitOrderSkuStatusInvalidPredicate),

    CASH_SUBMIT_ORDER_NO_STOCK("库存不足", cashSubmitOrderNoStockPredicate),

    POINT_SUBMIT_ORDER_MAX_REDEEM_COUNT("已达到最大兑换量", pointSubmitOrderMaxRedeemCountPredicate),

    POINT_SUBMIT_ORDER_NO_STOCK("商品已售完", pointSubmitOrderNoStockPredicate),

    /**
     * The semicolon ends the constant list and is required before the companion object can follow.
     */
    POINT_SUBMIT_ORDER_NO_ENOUGH("果豆不足", pointSubmitOrderNoEnoughPredicate);

    companion object {
        /**
         * Returns every matching scene, not just the first, in declaration order; with no match it
         * returns an empty list. Example: a response whose order messages satisfy
         * onlyContains("busy") and which no other predicate accepts gives [ORDER_PAY_ERROR]. Every
         * predicate is invoked on each call, so an exception thrown by any one of them propagates
         * out of this method.
         */
        fun parseByPredication(bean: RubyApiErrorResponse): List<RubyErrorScenes> {
            // values() returns a fresh array on each call, and filter builds a new list from it,
            // so the result can be kept without affecting later calls.
            return RubyErrorScenes.values().filter {
                it.predication.invoke(bean)
            }
        }
    }
}
