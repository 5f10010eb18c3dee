package com.priritia.sonkwoandroid.common.luckybag.view

enum class PriceStatus {
    IN_SEC_KILL,            // 秒杀
    HAS_OWN,                //已拥有
    ONLY_SUPPORT_POINT_PAY,  // 仅支持积分
    ONLY_SUPPORT_CASH_PAY,   // 仅支持现金
    SUPPORT_BOTH_PAY,        // 支持积分和现金
    SUPPORT_NOT_PAY,
    SELL_OUT,
    UN_SALE,                 // 不在可售状态
    COMING_SOON,             // 即将上线
    /**
     * NULL is an ordinary constant, not a Kotlin null, so a when over this enum must handle it.
     */
    NULL
}
