/*
 * Holds a server error body in which each top-level key names a field or rule and maps to a list
 * of message strings, filled by Gson through its @SerializedName mapping. Every property is
 * nullable and defaults to null, so a response carries values only for the keys it sends, and
 * callers must check each one. Keys containing dots or brackets, such as "rules.bind_phone" or
 * "cart_skus[0].sku.status", are matched as literal JSON key names, not as nested paths. The class
 * adds no behaviour of its own beyond implementing IEndpointModel.
 */
package com.obnotro.base.dal.core.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Gson binds by exact key text, so "order_games[0].sku" fills order_games_0_sku, while a key
 * indexed [1] matches no property and is ignored. Likewise nick_name and nickname are separate
 * keys, and a caller must read both. locked is the only property typed as a plain String, so it
 * expects a single string value, not an array. Because every constructor parameter has a default,
 * Kotlin also emits a no-argument constructor, which lets fields missing from the JSON keep their
 * null defaults.
 */
class RubyErrorMsgBean(
    val order: List<String>? = null,
    val base: List<String>? = null,
    val number: List<String>? = null,
    val message: List<String>? = null,
    val account: List<String>? = null,
    val account_role: List<String>? = null,
    val left: List<String>? = null,
    val need_captcha: List<String>? = null,
    val sign: List<String>? = null,
    val unbind_phone: List<String>? = null,
    val unbind_email: List<String>? = null,
    val email: List<String>? = null,
    val unbind: List<String>? = null,
    val nick_name: List<String>? = null,
    val nickname: List<String>? = null,
    val avatar: List<String>? = null,
    val coupon: List<String>? = null,
    val dlc_sku: List<String>? = null,
    val unbind_steam: List<String>? = null,
    val unbind_wechat: List<String>? = null,
    val openid: List<String>? = null,
    val current_message: List<String>? = null,
    @SerializedName("configs.message")
    val configs_message: List<String>? = null,
    val password: List<String>? = null,
    @SerializedName("cart_skus[0].sku.status")
    val cart_skus_sku_status: List<String>? = null,
    @SerializedName("cart_skus[0].sku.pay")
    val cart_skus_sku_pay: List<String>? = null,
    @SerializedName("cart_skus[0].base")
    val cart_skus_0_base: List<String>? = null,
    val wallet: List<String>? = null,
    val purchase: List<String>? = null,
    val identification: List<String>? = null,
    val locked: String? = null,
    val daily_left_attempts: List<String>? = null,
    val total_left_attempts: List<String>? = null,
    val safrv: List<String>? = null,
    val msg: List<String>? = null,
    val total_count: List<String>? = null,
    val phone_number: List<String>? = null,
    val access: List<String>? = null,
    @SerializedName("rules.bind_phone")
    val rules_bind_phone: List<String>? = null,
    @SerializedName("rules.bind_wechat")
    val rules_bind_wechat: List<String>? = null,
    @SerializedName("rules.bind_steam")
    val rules_bind_steam: List<String>? = null,
    @SerializedName("rules.owned_game")
    val rules_owned_game: List<String>? = null,
    @SerializedName("rules.registed")
    val rules_registed: List<String>? = null,
    @SerializedName("rules.order_quota")
    val rules_order_quota: List<String>? = null,
    @SerializedName("rules.account_buy_count")
    val rules_account_buy_count: List<String>? = null,
    @SerializedName("rules.basic_info")
    val rules_basic_info: List<String>? = null,
    @SerializedName("rules.registed_from")
    val rules_registed_from: List<String>? = null,
    @SerializedName("rules.registed_to")
    val rules_registed_to: List<String>? = null,
    val status: List<String>? = null,
    val sec_kill: List<String>? = null,
    @SerializedName("order_games[0].order")
    val order_games_order: List<String>? = null,
    @SerializedName("order_games[0].sku")
    val order_games_0_sku: List<String>? = null,
    @SerializedName("order_games[0].sku.product")
    val order_games_0_sku_product: List<String>? = null,
    @SerializedName("sku.product")
    val sku_product: List<String>? = null,
    @SerializedName("sku.cash_pay")
    val sku_cash_pay: List<String>? = null,
    val from: List<String>? = null,
) : IEndpointModel
