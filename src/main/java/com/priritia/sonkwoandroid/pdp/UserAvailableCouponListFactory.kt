package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean

/**
 * Each call produces a new empty coupon list rather than a shared one.
 */
internal val UserAvailableCouponListFactory = { arrayListOf<UserAvailableCouponBean>() }
