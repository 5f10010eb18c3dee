package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.utils.SingleLiveEvent

/**
 * 游戏提交订单事件工厂
 *
 * 用于创建游戏提交订单事件
 */
internal val GameToSubmitOrderEventFactory = { SingleLiveEvent<List<Pair<String, Int>>>() }
