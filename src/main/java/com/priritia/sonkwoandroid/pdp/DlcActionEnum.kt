/*
 * The three actions a DLC purchasability check is made for.
 */
package com.priritia.sonkwoandroid.pdp

enum class DlcActionEnum{
    /**
     * 加入购物车
     */
    ADD_CART,

    /**
     * 直接购买/实购
     */
    CASH_BUY,

    /**
     * 简单选择
     */
    SIMPLE_SELECT
}
