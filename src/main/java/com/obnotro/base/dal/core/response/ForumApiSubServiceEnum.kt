/*
 * Maps each API sub-service to its route prefix, and REDEEM and REDEEM_LARGE_TIMEOUT share
 * "/redeem".
 */
package com.obnotro.base.dal.core.response

enum class ForumApiSubServiceEnum(val primaryRoute: String) {
    AUTH("/auth"),
    ORDER("/order"),
    ACTIVE("/activity"),
    GIVE_AWAY("/giveAway"),
    CART("/cart"),
    PRODUCT("/product"),
    REDEEM("/redeem"),
    REDEEM_LARGE_TIMEOUT("/redeem"),
}
