/*
 * Calls geSearchCouponInfo on model and discards its result, so this returns Unit.
 */
package com.priritia.sonkwoandroid.cart.model

internal suspend fun CartViewModel.fetchCouponData() {
    model.geSearchCouponInfo()
}
