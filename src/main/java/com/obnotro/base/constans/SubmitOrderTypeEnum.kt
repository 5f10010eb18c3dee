/*
 * Maps each way an order can be submitted to its server type string; parseType turns a received
 * string back into a constant.
 */
package com.obnotro.base.constans

enum class SubmitOrderTypeEnum(val type: String) {
    ONE_CLICK_ORDER("Orders::OneClickOrder"),//从详情页一键下单
    CART_ORDER("Orders::CartOrder"),//从购物车下单
    POINT_ORDER("Orders::PointsOrder"),//粉丝值下单
    SEC_KIL_ORDER("Orders::SecKillOrder"),//秒杀下单
    BUNDLE_PROMO_ORDER("Orders::BundlePromoOrder");//组合包下单

    companion object {
        /**
         * 转换类型,如果是异常类型 或者 不支持的类型 返回null
         */
        fun parseType(orderType: String?): SubmitOrderTypeEnum? {
            // Null or blank input stops here with null.
            if (orderType.isNullOrBlank()) return null
            values().forEach {
                // The match ignores case, so "orders::cartorder" gives CART_ORDER; an unknown type
                // falls through to null.
                if (it.type.equals(orderType, true)) {
                    return it
                }
            }
            return null
        }
    }
}
