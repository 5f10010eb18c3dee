package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.mall.v2.MallFilterGroupUIData

/**
 * 商城过滤器事件工厂
 *
 * 用于创建商城过滤器事件
 */
internal val MallFiltersEventFactory = {
    SingleLiveEvent<UIBizState<Pair<List<MallFilterGroupUIData>, List<UIBeanObject>>>>()
}
