/*
 * Loads the coupons available to the user in the order area, but only for game and lucky-bag
 * orders that are not point orders.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.priritia.sonkwoandroid.kit.SkuTypeOption

internal suspend fun SubmitOrderViewModel.userAvailableCouponListDeferred(): JavaApiResponse<SearchUserAvailableCouponResponse>? =
    if (_pointSubmitOrder) {
        null
    } else when (_orderCate) {
        SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> repository.fetchUserAvailableCoupon(
            _orderArea
        )

        // Round and virtual orders get null without any request being made.
        SkuTypeOption.ROUND, SkuTypeOption.VIRTUAL -> null

    }
