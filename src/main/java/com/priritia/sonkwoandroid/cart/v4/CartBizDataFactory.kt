package com.priritia.sonkwoandroid.cart.v4

/**
 * 购物车业务数据工厂
 *
 * 用于创建使用默认值的购物车业务数据
 */
internal val CartBizDataFactory = { ShoppingCartBizDataV4() }
