/*
 * Gives string forms of the detail button states under most of the names used in DetailBtnKeys.
 */
package com.obnotro.base.constans

class DetailBtnKeysStr {
    companion object {
        const val pre_sale = "pre_sale"
        const val sale = "sale"
        const val coming_soon = "pending"
        const val sale_out = "sellout"
        const val un_sale = "unsale"
        /**
         * These three stay integers, with the same values as in DetailBtnKeys.
         */
        const val cash_purchase = 5
        const val cash_point_purchase = 6
        const val point_purchase = 7

        //已拥有
        const val has_own = "已拥有"

        //暂不支持购买多个版本
        const val has_own_other = "暂不支持购买多个版本"

        const val sec_kill = "秒杀"
    }
}
