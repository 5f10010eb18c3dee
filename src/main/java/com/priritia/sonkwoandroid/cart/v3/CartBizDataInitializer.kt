/*
 * Function object that returns a new default ShoppingCartBizDataV3 on every call.
 */
package com.priritia.sonkwoandroid.cart.v3

/**
 * 针对购物车业务数据初始化
 */
internal object CartBizDataInitializer : () -> ShoppingCartBizDataV3 {
    override fun invoke(): ShoppingCartBizDataV3 {
        return ShoppingCartBizDataV3()
    }
}
