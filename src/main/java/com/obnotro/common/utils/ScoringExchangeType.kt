/*
 * Holds redemption type strings and maps the four short keys to Chinese display labels.
 */
package com.obnotro.common.utils

object ScoringExchangeType {
    const val exGame = "Redeems::Game"
    const val exCoupon = "Redeems::Coupon"
    const val exPoint = "Redeems::Point"
    const val exObnotroCoin = "Redeems::ObnotroCoin"

    const val pointGame = "PointRedeems::Game"
    const val pointCoupon = "PointRedeems::RedeemCode"
    const val pointPoint = "PointRedeems::Point"
    const val pointObnotro = "PointRedeems::Obnotro"

    const val game = "game"
    const val point = "point"
    const val obnotro = "obnotro_coin"
    const val coupon = "coupon"

    /**
     * Only the short keys match, and matching is case-sensitive. For example, point gives 兑换果豆,
     * while Redeems::Point or any unknown value gives an empty string.
     */
    fun getScoringExType(type: String) =
        when (type) {
            coupon -> "兑换优惠券"
            point -> "兑换果豆"
            obnotro -> "兑换果币"
            game -> "兑换游戏"
            else -> ""
        }
}
