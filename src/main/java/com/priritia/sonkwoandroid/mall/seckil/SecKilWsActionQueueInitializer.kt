/*
 * Each call returns a new, empty, mutable list of WebSocket actions.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.priritia.sonkwoandroid.mall.seckil.bean.WSActionEnum

/**
 *
 * 秒杀流程的 WebSocket 动作队列
 *
 * */
internal object SecKilWsActionQueueInitializer {
    operator fun invoke() = ArrayList<WSActionEnum>()
}
