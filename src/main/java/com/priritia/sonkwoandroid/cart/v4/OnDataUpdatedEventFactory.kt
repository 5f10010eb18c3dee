package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.utils.SingleLiveEvent

/**
 * 数据更新事件工厂
 *
 * 用于创建数据更新事件
 */
internal val OnDataUpdatedEventFactory = { SingleLiveEvent<Unit>() }
