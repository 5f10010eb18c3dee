/*
 * Describes what happens after a payment: type holds one of the PAY_SUCCESS constants, and both
 * the id list and the id-count pairs are optional.
 */
package com.priritia.sonkwoandroid.common.bean

/**
 *支付成功之后的跳转
 */
class PaySuccessBean(val type :Int, val id:ArrayList<String>? = null,val idCountList: List<Pair<String,Int>>? = null) {
    companion object {
        const val PAY_SUCCESS_NORMAL = 0          //普通
        const val PAY_SUCCESS_WALLET = 1     //钱包
        const val PAY_SUCCESS_CART = 2       //购物车
        const val PAY_SUCCESS_POINT = 3       //积分结算
    }
}
