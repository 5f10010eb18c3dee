/*
 * Suspending LuckyBagModel extension that hands the SKU id and area to fetchQuanModel.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.common.bean.CouponBean

suspend fun LuckyBagModel.fetchCouponBean(skuId: String, area: String): CouponBean? {
    return fetchQuanModel(skuId, area)
}
