/*
 * Posts cartAmounts plus the cart_sku size, for example 2 + 3 = 5; a null cart_sku posts 0.
 */
package com.priritia.sonkwoandroid.mine.model

import com.priritia.sonkwoandroid.cart.bean.ProductBean

fun updateCartNum(model: MineLoginModel, cartAmounts: Int, bean: ProductBean) {
    model.cartBeanResult.postValue(bean.cart_sku?.let { cartAmounts + it.size } ?: 0)
}
