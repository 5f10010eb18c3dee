/*
 * Holds one account setting as a nullable kind/key/value string triple and answers whether it is a
 * given switch and whether that switch is on. Each isXxxCfg method matches kind and key, and each
 * isXxxSwitchOpen method adds an exact value match on top of it. So a matching entry whose value
 * is anything else, including null or a different case, reads as off.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

open class AccountConfigDataBean(
    val kind: String? = null,
    val key: String? = null,
    val value: String? = null,
) : IEndpointModel {
    companion object {
        const val KIND_WATER_MARK = "water_mark"
        const val KEY_WATER_MARK_SWITCH = "status"
        const val VALUE_WATER_MARK_SWITCH_ON = "open"
        const val VALUE_WATER_MARK_SWITCH_OFF = "close"

        const val KIND_WALLET = "wallet"
        const val KEY_WALLET_QUICK_PAY_SWITCH = "quick_pay"
        const val VALUE_WALLET_QUICK_PAY_SWITCH_ON = "enabled"
        const val VALUE_WALLET_QUICK_PAY_SWITCH_OFF = "disabled"

        /**
         * Hide-following and hide-follower share this kind and are told apart only by key.
         */
        const val KIND_ACCOUNT = "account"
        const val KEY_HIDE_FOLLOWING_SWITCH = "hide_following"
        const val VALUE_HIDE_FOLLOWING_SWITCH_ON = "enabled"
        const val VALUE_HIDE_FOLLOWING_SWITCH_OFF = "disabled"

        const val KEY_HIDE_FOLLOWER_SWITCH = "hide_follower"
        const val VALUE_HIDE_FOLLOWER_SWITCH_ON = "enabled"
        const val VALUE_HIDE_FOLLOWER_SWITCH_OFF = "disabled"

        const val KIND_PERSONALIZED_RECOMMEND = "recommend"
        /**
         * These reuse the hide-follower strings, so editing those also changes what the recommend
         * switch sends and accepts.
         */
        const val VALUE_PERSONALIZED_RECOMMEND_SWITCH_ON = VALUE_HIDE_FOLLOWER_SWITCH_ON
        const val VALUE_PERSONALIZED_RECOMMEND_SWITCH_OFF = VALUE_HIDE_FOLLOWER_SWITCH_OFF
    }

    /**
     * Null kind or key simply fails the equality check and yields false.
     */
    fun isWaterMarkCfg(): Boolean = KIND_WATER_MARK == kind && KEY_WATER_MARK_SWITCH == key

    /**
     * Example: kind "water_mark", key "status", value "close" passes isWaterMarkCfg but returns
     * false here.
     */
    fun isWaterMarkSwitchOpen(): Boolean =
        isWaterMarkCfg() && VALUE_WATER_MARK_SWITCH_ON == value


    fun isQuickPayCfg(): Boolean = KIND_WALLET == kind && KEY_WALLET_QUICK_PAY_SWITCH == key

    fun isQuickPaySwitchOpen(): Boolean =
        isQuickPayCfg() && VALUE_WALLET_QUICK_PAY_SWITCH_ON == value

    fun isHideFollowingCfg(): Boolean = KIND_ACCOUNT == kind && KEY_HIDE_FOLLOWING_SWITCH == key

    fun isHideFollowingSwitchOpen(): Boolean =
        isHideFollowingCfg() && VALUE_HIDE_FOLLOWING_SWITCH_ON == value

    fun isHideFollowerCfg(): Boolean = KIND_ACCOUNT == kind && KEY_HIDE_FOLLOWER_SWITCH == key

    fun isHideFollowerSwitchOpen(): Boolean =
        isHideFollowerCfg() && VALUE_HIDE_FOLLOWER_SWITCH_ON == value


    // The recommend switch lives under the account kind, keyed by "recommend"
    fun isPersonalizedRecommendCfg(): Boolean =
        KIND_ACCOUNT == kind && KIND_PERSONALIZED_RECOMMEND == key

    /**
     * Example: kind "account", key "recommend", value "enabled" gives true; value "disabled" or
     * null gives false.
     */
    fun isPersonalizedRecommendSwitchOpen(): Boolean =
        isPersonalizedRecommendCfg() && VALUE_PERSONALIZED_RECOMMEND_SWITCH_ON == value
}
