package com.obnotro.base.constans

/**
 * 下单类型
 */
object OrderType {
    //购物车订单
    const val purchase_cart = "Orders::CartOrder"

    //立即购买 or 游戏详情购买
    const val purchase_now = "Orders::OneClickOrder"

    // 秒杀订单
    const val purchase_seckill = "Orders::SecKillOrder"

    //积分桥订单
    const val purchase_point = "Orders::PointsOrder"

    //捆绑包类别
    const val purchase_bundle = "Orders::BundlePromoOrder"

}
