/*
 * Turns the raw string codes of the coin models into Boolean checks by comparing a field with the
 * matching companion constant. A null field or an unknown code, such as "3", makes both checks of
 * a pair false. canRefundable parses text instead, through toBoolean, which is true only for
 * "true" in any letter case, so "1" yields false.
 */
package com.obnotro.base.dal.endpoints.forum.sub.auth

/**
 * 用户金币是否已开通。
 */
fun QueryCoinInfoResponse.getUserCoinHasActivated(): Boolean = QueryCoinInfoResponse.COIN_HAS_ACTIVATED == status

/**
 * 明细项是否为增加金额。
 */
fun CoinDetailsItemModel.isAmountIncreased(): Boolean {
    // Putting the constant first keeps a null direction at false.
    return CoinDetailsItemModel.DETAIL_ITEM_AMOUNT_INCREASE == direction
}

/**
 * 明细项是否为扣减金额。
 */
fun CoinDetailsItemModel.isAmountDecreased(): Boolean {
    return CoinDetailsItemModel.DETAIL_ITEM_AMOUNT_DECREASE == direction
}

/**
 * 明细项金额是否来自本金。
 */
fun CoinDetailsItemModel.isCoinPrincipal(): Boolean {
    // A null fundScope is neither principal nor bonus.
    return CoinDetailsItemModel.DETAIL_ITEM_COIN_PRINCIPAL == fundScope
}

/**
 * 明细项金额是否来自赠送金。
 */
fun CoinDetailsItemModel.isCoinBonus(): Boolean {
    return CoinDetailsItemModel.DETAIL_ITEM_COIN_BONUS == fundScope
}

/**
 * 当前明细项是否可退款。
 */
val CoinDetailsItemModel.canRefundable: Boolean
    get() = canRefund?.toBoolean() ?: false

/**
 * 当前明细项是否属于可直接退款。
 */
fun CoinDetailsItemModel.getRefundableByDirect(): Boolean = CoinDetailsItemModel.DETAIL_ITEM_REFUNDABLE_BY_DIRECT == refundableType

/**
 * 当前明细项是否属于转移后退款。
 */
fun CoinDetailsItemModel.getRefundableByTransfer(): Boolean = CoinDetailsItemModel.DETAIL_ITEM_REFUNDABLE_BY_TRANSFER == refundableType

/**
 * 当前明细项是否退款中。
 */
fun CoinDetailsItemModel.isRefunding(): Boolean {
    // An item with no refundStatus is neither refunding nor refunded.
    return CoinDetailsItemModel.DETAIL_ITEM_REFUNDING == refundStatus
}

/**
 * 当前明细项是否已退款成功。
 */
fun CoinDetailsItemModel.isRefunded(): Boolean {
    return CoinDetailsItemModel.DETAIL_ITEM_REFUNDED == refundStatus
}

/**
 * 退款汇总中的用户支付金额是否可直接退款。
 */
fun QueryCoinOrderBuyRefundableSummaryResponse.getRefundableByDirect(): Boolean = QueryCoinOrderBuyRefundableSummaryResponse.REFUNDABLE_BY_DIRECT == refundableType

/**
 * 退款汇总中的用户支付金额是否需要转移后退款。
 */
fun QueryCoinOrderBuyRefundableSummaryResponse.getRefundableByTransfer(): Boolean = QueryCoinOrderBuyRefundableSummaryResponse.REFUNDABLE_BY_TRANSFER == refundableType
