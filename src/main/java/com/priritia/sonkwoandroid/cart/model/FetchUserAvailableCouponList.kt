package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.dal.core.SiteAreaEnum

/**
 * 获取当前用户可用优惠券列表
 */
internal suspend fun CartViewModel.fetchUserAvailableCouponList(
    siteArea: SiteAreaEnum
) = repository.fetchUserAvailableCoupon(siteArea)
