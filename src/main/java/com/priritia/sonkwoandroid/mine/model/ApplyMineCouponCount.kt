/*
 * Adds the coupon total of the given response to the abroad coupon total and stores the sum.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.mine.bean.CouponsBean

internal suspend fun MineLoginModel.applyMineCouponCount(response: HttpResponse) {
    (response as CouponsBean).apply {
        // A missing meta counts as 0, and a missing abroad meta adds nothing, so totals 4 and 2
        // give 6.
        var count = this.meta?.total_count ?: 0
        fetchMyCouponsAmount("abroad").meta?.apply {
            count+=total_count
        }
        couponsBeanResult.value = count
    }
}
