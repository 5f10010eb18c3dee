/*
 * Extension helpers that read and write account switches. The QueryAccountConfigDataResponse
 * readers pick the first entry whose kind and key match a switch and ask that entry whether it is
 * on. The Boolean helpers turn a wanted state back into the string the config uses.
 */
package com.obnotro.base.dal.endpoints.forum.response

/**
 * Only the first matching entry counts, so later duplicates are ignored; with no match the result
 * is false.
 */
fun QueryAccountConfigDataResponse.isWaterMarkSwitchOpen(): Boolean =
    firstOrNull { it.isWaterMarkCfg() }?.isWaterMarkSwitchOpen() ?: false

fun QueryAccountConfigDataResponse.isQuickPaySwitchOpen(): Boolean =
    firstOrNull { it.isQuickPayCfg() }?.isQuickPaySwitchOpen() ?: false

fun QueryAccountConfigDataResponse.isHideFollowingSwitchOpen(): Boolean =
    firstOrNull { it.isHideFollowingCfg() }?.isHideFollowingSwitchOpen() ?: false

fun QueryAccountConfigDataResponse.isHideFollowerSwitchOpen(): Boolean =
    firstOrNull { it.isHideFollowerCfg() }?.isHideFollowerSwitchOpen() ?: false

/**
 * Unlike the other readers, a missing recommend entry defaults to true, so an empty response reads
 * as on. A present entry reads on only if its value is "enabled".
 */
fun QueryAccountConfigDataResponse.isPersonalizedRecommendSwitchOpen(): Boolean =
    firstOrNull { it.isPersonalizedRecommendCfg() }?.isPersonalizedRecommendSwitchOpen() ?: true

fun Boolean.getWaterMarkSwitchToValue(): String = if (this) {
        AccountConfigDataBean.VALUE_WATER_MARK_SWITCH_ON
    } else {
        AccountConfigDataBean.VALUE_WATER_MARK_SWITCH_OFF
    }

fun Boolean.getQuickPaySwitchToValue(): String = if (this) {
        AccountConfigDataBean.VALUE_WALLET_QUICK_PAY_SWITCH_ON
    } else {
        AccountConfigDataBean.VALUE_WALLET_QUICK_PAY_SWITCH_OFF
    }

fun Boolean.getHideFollowingSwitchToValue(): String = if (this) {
        AccountConfigDataBean.VALUE_HIDE_FOLLOWING_SWITCH_ON
    } else {
        AccountConfigDataBean.VALUE_HIDE_FOLLOWING_SWITCH_OFF
    }

fun Boolean.getHideFollowerSwitchToValue(): String = if (this) {
        AccountConfigDataBean.VALUE_HIDE_FOLLOWER_SWITCH_ON
    } else {
        AccountConfigDataBean.VALUE_HIDE_FOLLOWER_SWITCH_OFF
    }

/**
 * True maps to "enabled" and false to "disabled", the same strings the hide-follower helper
 * returns.
 */
fun Boolean.getPersonalizedRecommendSwitchToValue(): String = if (this) {
        AccountConfigDataBean.VALUE_PERSONALIZED_RECOMMEND_SWITCH_ON
    } else {
        AccountConfigDataBean.VALUE_PERSONALIZED_RECOMMEND_SWITCH_OFF
    }
