package com.obnotro.base.constans

/**
 * Integer button states for tasks; values must stay distinct because callers compare them
 * directly.
 */
object TaskBtnState {

    //已签到
    const val had_sign_in = 0
    //去完成
    const val to_complete = 1
    //已完成
    const val had_complete = 2
    //去完善
    const val to_perfect = 3

    //去连接
    const val to_connect = 4
    //去逛市场
    const val to_market = 5

    //去领取
    const val get_task = 6

}
