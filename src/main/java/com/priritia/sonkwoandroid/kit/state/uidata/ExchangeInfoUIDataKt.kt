/*
 * Builds ExchangeInfoUIData from a lucky-bag exchange model, or returns null when the model is
 * incomplete.
 */
@file:JvmName("ExchangeInfoUIDataKt")

package com.priritia.sonkwoandroid.kit.state.uidata

import com.obnotro.base.dal.endpoints.forum.response.LuckyBagExchangedInfoModel
import com.priritia.sonkwoandroid.community.kit.UserUIData
import com.priritia.sonkwoandroid.kit.state.enums.ExchangeStatusEnum

/**
 * The status is always set to SUCCESS here, so exchangeSuccessful is true for every object this
 * mapper produces.
 */
fun LuckyBagExchangedInfoModel.toThis(): ExchangeInfoUIData? {
    // Both sides of the exchange must be known
    val leftUserId = this.leftUserId.takeIf {  !it.isNullOrBlank() } ?: return null
    val rightUserId = this.rightUserId.takeIf {  !it.isNullOrBlank() } ?: return null

    val leftUser = UserUIData.mapByExchangeInfo(this, leftUser = true)
    // Each factory reads the same model, with the leftUser or rightUser flag choosing its half; a
    // missing item drops the whole exchange.
    val leftUserSku = PLPItemUIData.mapByExchangeInfo(this, leftUser = true) ?: return null
    val rightUser = UserUIData.mapByExchangeInfo(this, rightUser = true)
    val rightUserSku = PLPItemUIData.mapByExchangeInfo(this, rightUser = true) ?: return null

    return ExchangeInfoUIData(
        leftUser = leftUser,
        leftUserSku = leftUserSku,
        rightUser = rightUser,
        rightUserSku = rightUserSku,
        exchangeStatus = ExchangeStatusEnum.SUCCESS
    )
}
