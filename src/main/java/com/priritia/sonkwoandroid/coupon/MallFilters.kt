/*
 * Chooses filter loading by _skuCate. Only GAME posts a loading state to mallFiltersEvent and
 * fetches the game filters; every other category yields null.
 */
package com.priritia.sonkwoandroid.coupon

import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigBean

/**
 * 商城筛选器接口
 */
private suspend fun CouponUsageViewModel.mallFilters(): MallGameConfigBean? {
    return when (this._skuCate) {
        SkuTypeOption.GAME -> {
            mallFiltersEvent.postValue(UIBizState.OnBizLoading())
            fetchMallGameFilters()
        }
        else -> {
            null
        }
    }
}
