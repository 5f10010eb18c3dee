/*
 * Every value here is a (RubyApiErrorResponse) -> Boolean. Most are bound to a named function
 * object whose invoke holds the test, and the rest are inline lambdas written in place. Several
 * predicates read the same field with different reasons; base alone serves frequently,
 * out_of_stock, max_redeem_count and points_not_enough. As a result, one response can satisfy more
 * than one predicate.
 */
package com.obnotro.base.dal.core.response

/**
 * The predicates [RubyErrorScenes] pairs with its messages: each one tests a parsed
 * [RubyApiErrorResponse] for the error reason of that scene.
 */
internal val orderPayTimeoutPredicate: (RubyApiErrorResponse) -> Boolean = OrderTimeOut
internal val unBindPhoneNotAllowedPredicate: (RubyApiErrorResponse) -> Boolean = UnbindPhoneNotAllowed
internal val unBindPhoneWithoutEmailBoundPredicate: (RubyApiErrorResponse) -> Boolean = EmailUnbind
internal val unBindEmailNotAllowedPredicate: (RubyApiErrorResponse) -> Boolean = UnbindEmailNotAllowed
internal val unBindFailedPredicate: (RubyApiErrorResponse) -> Boolean = UnbindFailedScene
internal val nicknameInvalidPredicate: (RubyApiErrorResponse) -> Boolean = NickNameScene
/**
 * Unlike most predicates, the nickname checks use contains rather than onlyContains. They accept
 * the reason under either nickname or nick_name, and the first field that matches wins.
 */
internal val nicknameCensorPredicate: (RubyApiErrorResponse) -> Boolean = {
    it.messages?.nickname?.contains("censor") == true || it.messages?.nick_name?.contains("censor") == true
}
/**
 * Reads the same two fields as the censor check but looks for examine instead, so a response
 * carrying both reasons satisfies both predicates.
 */
internal val nicknameExaminePredicate: (RubyApiErrorResponse) -> Boolean = {
    it.messages?.nickname?.contains("examine") == true || it.messages?.nick_name?.contains("examine") == true
}
internal val unBindSteamAllowedPredicate: (RubyApiErrorResponse) -> Boolean = UnbindSteamNotAllowed
internal val unBindWechatAllowedPredicate: (RubyApiErrorResponse) -> Boolean = UnbindWechatNotAllowed
/**
 * Matches when either base or number passes onlyContains("frequently"); a null in one field still
 * lets the other match.
 */
internal val requestFrequentlyPredicate: (RubyApiErrorResponse) -> Boolean = BaseOrNumberFrequently
/**
 * numberUsedPredicate and numberNotFoundPredicate both read number with onlyContains and differ
 * only in the reason tested: used versus not_found.
 */
internal val openIdTakenPredicate: (RubyApiErrorResponse) -> Boolean = OpenidTaken
internal val numberUsedPredicate: (RubyApiErrorResponse) -> Boolean = NumberUsed
internal val numberNotFoundPredicate: (RubyApiErrorResponse) -> Boolean = NumberNotFound
/**
 * Passes when message, current_message or configs_message passes onlyContains("invalid"); any one
 * of these fields is enough.
 */
internal val verifyCodeInvalidPredicate: (RubyApiErrorResponse) -> Boolean = {
    AnyMessageInvalid(it) || it.messages?.current_message?.onlyContains("invalid") == true
            || it.messages?.configs_message?.onlyContains("invalid") == true
}
internal val pwdInvalidPredicate: (RubyApiErrorResponse) -> Boolean = PasswordInvalid
/**
 * Reads cart_skus_sku_status, whereas skuStatusUnSalePredicate below tests the plain status field
 * for the same unsale reason.
 */
internal val skuUnsalePredicate: (RubyApiErrorResponse) -> Boolean = CartSkuStatusUnsale
internal val onlySupportPointPredicate: (RubyApiErrorResponse) -> Boolean = CartSkuOnlySupportPointsPay
/**
 * Only cart_skus_0_base is read, so a limit breach reported only for a later cart entry does not
 * match.
 */
internal val purchaseQuantityMoreThanAccountLimitPredicate: (RubyApiErrorResponse) -> Boolean = FirstCartSkuQuantityOverBuyLimit
internal val walletExcessBalancePredicate: (RubyApiErrorResponse) -> Boolean = WalletExcessBalance
internal val accountRoleExistsPredicate: (RubyApiErrorResponse) -> Boolean = AccountRoleExists
internal val purchaseBanPredicate: (RubyApiErrorResponse) -> Boolean = PurchaseBan
internal val alreadyIdentifiedPredicate: (RubyApiErrorResponse) -> Boolean = PurchaseIdentified
/**
 * Reads transaction.locked instead of messages, and any non-null value counts as locked.
 */
internal val transactionLockedPredicate: (RubyApiErrorResponse) -> Boolean = TransactionLocked
/**
 * Needs the exceed_daily_limit reason plus both left-attempt counts in data; a response with the
 * reason but no counts gives false.
 */
internal val maxIdentificationCountPerDayPredicate: (RubyApiErrorResponse) -> Boolean = ExceedDailyLimitWithLeftAttempts
internal val skuStatusUnSalePredicate: (RubyApiErrorResponse) -> Boolean = {
    it.messages?.status?.onlyContains("unsale") == true
}
/**
 * needIdentifyFirstPredicate and agePurchaseLimitedPredicate share the identification field and
 * differ only in the reason: blank versus age_limited.
 */
internal val needIdentifyFirstPredicate: (RubyApiErrorResponse) -> Boolean = {
    it.messages?.identification?.onlyContains("blank") == true
}
internal val agePurchaseLimitedPredicate: (RubyApiErrorResponse) -> Boolean = {
    it.messages?.identification?.onlyContains("age_limited") == true
}
internal val notFound404Predicate: (RubyApiErrorResponse) -> Boolean = MsgContains404NotFound
internal val countOutLimitPredicate: (RubyApiErrorResponse) -> Boolean = TotalCountOutLimit
internal val phoneRestrictCreatePredicate: (RubyApiErrorResponse) -> Boolean = PhoneNumberRestrictCreate
internal val emailRestrictCreatePredicate: (RubyApiErrorResponse) -> Boolean = EmailRestrictCreate
internal val accountInvalidPredicate: (RubyApiErrorResponse) -> Boolean = AccountInvalid
internal val accountRetryLeftCountPredicate: (RubyApiErrorResponse) -> Boolean = LeftPresent
internal val needCaptchaPredicate: (RubyApiErrorResponse) -> Boolean = NeedCaptchaTrue
internal val signInvalidPredicate: (RubyApiErrorResponse) -> Boolean = SignInvalid
internal val accountLockedPredicate: (RubyApiErrorResponse) -> Boolean = AccountLocked
internal val accountBlockedPredicate: (RubyApiErrorResponse) -> Boolean = AccountBlocked
internal val accountClosingPredicate: (RubyApiErrorResponse) -> Boolean = AccountClosing
internal val accountClosedPredicate: (RubyApiErrorResponse) -> Boolean = AccountClosed
internal val accountLoggedInPredicate: (RubyApiErrorResponse) -> Boolean = AccountLogined
internal val accountBoundedPredicate: (RubyApiErrorResponse) -> Boolean = AccountBinded
internal val accountCloseFailedPredicate: (RubyApiErrorResponse) -> Boolean = AccountStatusChangeOrRefund
internal val accountOverLimitPredicate: (RubyApiErrorResponse) -> Boolean = AccountOverLimit
internal val accessWaitPredicate: (RubyApiErrorResponse) -> Boolean = AccessWait
internal val messageEmailTakenPredicate: (RubyApiErrorResponse) -> Boolean = EmailTakenMessageInvalid
internal val messagePhoneTakenPredicate: (RubyApiErrorResponse) -> Boolean = PhoneNumberTakenMessageInvalid
internal val numberBanPredicate: (RubyApiErrorResponse) -> Boolean = NumberBan
internal val needBindPhonePredicate: (RubyApiErrorResponse) -> Boolean = BindPhoneBlankScene
internal val needBindWechatPredicate: (RubyApiErrorResponse) -> Boolean = BindWechatScene
internal val needBindSteamPredicate: (RubyApiErrorResponse) -> Boolean = BindSteamBlankScene
internal val ownedGameBlankPredicate: (RubyApiErrorResponse) -> Boolean = OwnedGameBlankScene
internal val registryTimeInvalidPredicate: (RubyApiErrorResponse) -> Boolean = RegistedInvalidScene
internal val orderQuotaInvalidPredicate: (RubyApiErrorResponse) -> Boolean = OrderQuotaInvalidScene
internal val buyCountInvalidPredicate: (RubyApiErrorResponse) -> Boolean = AccountBuyCountInvalidScene
internal val eventInactivePredicate: (RubyApiErrorResponse) -> Boolean = StatusInactiveScene
internal val secKilBlackPredicate: (RubyApiErrorResponse) -> Boolean = SecKillBlankScene
internal val secKilInvalidPredicate: (RubyApiErrorResponse) -> Boolean = SecKillInvalidScene
internal val secKilLockPredicate: (RubyApiErrorResponse) -> Boolean = SecKillLockScene
internal val secKilWaitPayPredicate: (RubyApiErrorResponse) -> Boolean = SecKillUsedOrLockScene
internal val purchaseLimitedPredicate: (RubyApiErrorResponse) -> Boolean = PurchaseLimitedScene
internal val secKilNotStartPredicate: (RubyApiErrorResponse) -> Boolean = FromNotStartScene
internal val cashSubmitOrderWaitPayPredicate: (RubyApiErrorResponse) -> Boolean = OrderGamesLockScene
internal val cashSubmitOrderPartWaitPayPredicate: (RubyApiErrorResponse) -> Boolean = OrderGamesLockAltScene
internal val cashSubmitOrderHasOwnedPredicate: (RubyApiErrorResponse) -> Boolean = OrderGamesSkuOwnedScene
internal val cashSubmitOrderGamedlcNoGamebasePredicate: (RubyApiErrorResponse) -> Boolean = OrderGamesSkuNoBaseScene
internal val cashSubmitOrderDuplicatePredicate: (RubyApiErrorResponse) -> Boolean = SkuProductDuplicateScene
/**
 * Uses contains on sku_cash_pay, so other entries beside not_support do not prevent a match.
 */
internal val cashSubmitOrderNotSupportCashPredicate: (RubyApiErrorResponse) -> Boolean = {
    it.messages?.sku_cash_pay?.contains("not_support") == true
}
/**
 * A status_invalid reason on either the first order game's sku or its sku_product is enough to
 * match.
 */
internal val cashSubmitOrderSkuStatusInvalidPredicate: (RubyApiErrorResponse) -> Boolean = {
    it.messages?.order_games_0_sku?.contains("status_invalid") == true
            || it.messages?.order_games_0_sku_product?.contains("status_invalid") == true
}
/**
 * Cash orders read out_of_stock from base, while pointSubmitOrderNoStockPredicate reads it from
 * sku_product, so the two predicates never look at the same field.
 */
internal val cashSubmitOrderNoStockPredicate: (RubyApiErrorResponse) -> Boolean = {
    it.messages?.base?.contains("out_of_stock") == true
}
/**
 * Shares base with the cash stock check and the points check, differing from them only in the
 * reason looked for.
 */
internal val pointSubmitOrderMaxRedeemCountPredicate: (RubyApiErrorResponse) -> Boolean = {
    it.messages?.base?.contains("max_redeem_count") == true
}
internal val pointSubmitOrderNoStockPredicate: (RubyApiErrorResponse) -> Boolean = {
    it.messages?.sku_product?.contains("out_of_stock") == true
}
internal val pointSubmitOrderNoEnoughPredicate: (RubyApiErrorResponse) -> Boolean = {
    it.messages?.base?.contains("points_not_enough") == true
}
