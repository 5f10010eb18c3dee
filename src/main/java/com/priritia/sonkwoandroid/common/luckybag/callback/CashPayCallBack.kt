/*
 * Called by the bottom bars to start a cash, flash-sale or points payment.
 */
package com.priritia.sonkwoandroid.common.luckybag.callback

interface CashPayCallBack {
    //去结算
    fun toPay(id:String,area:String)
    //秒杀确认支付
    fun toSecKilPay(eventId:String)

    //积分兑换
    fun toPointsPay(pointId:String,area:String)
}
