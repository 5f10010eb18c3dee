/*
 * Each invocation returns a new, empty, mutable ArrayList of UserAvailableCouponBean, not shared
 * between callers.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean

internal object UserAvailableCouponListFactory : () -> ArrayList<UserAvailableCouponBean> {
    override fun invoke(): ArrayList<UserAvailableCouponBean> = arrayListOf()
}
