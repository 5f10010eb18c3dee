/*
 * Maps order status strings from the server to enum entries with display text. Several statuses
 * share the same desc, so desc alone cannot identify a status.
 */
package com.obnotro.base.constans

/**
 * 订单状态
 */
enum class OrderStatusEnum(val status:String,val desc:String) {

    /**
     * 添加到购物车
     */
    IN_CHECKOUT("in_checkout","待支付"),

    /**
     * 已添加到待支付列表
     */
    PENDING("pending","待支付"),

    /**
     * 已取消
     */
    CANCELED("canceled","已取消"),

    /**
     * 已关闭
     */
    CLOSED("closed","已取消"),

    //已完成，指已支付成功
    COMPLETED("completed","已完成");


    companion object{
        /**
         * Matching ignores case, so "PENDING" yields PENDING. Null, blank or unmatched input
         * returns null.
         */
        fun parseStatus(orderStatus:String?):OrderStatusEnum?{
            if (!orderStatus.isNullOrBlank()){
                for (value in OrderStatusEnum.values()) {
                    if (value.status.equals(orderStatus,true)){
                        return value
                    }
                }
            }
            return null
        }
    }
}
