/*
 * Supplies a new, empty, mutable list of user available coupons each time it is invoked, never a
 * shared list.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean

public final object UserAvailableCouponListFactory : Function0<ArrayList<UserAvailableCouponBean>> {
  public override fun invoke(): ArrayList<UserAvailableCouponBean> =
      arrayListOf<UserAvailableCouponBean>()
}
