/*
 * Names a list of coupon item records, adding nothing to ArrayList.
 */
package com.priritia.sonkwoandroid.search.bean

class CouponInfoConfigBean : ArrayList<CouponInfoConfigBeanItem>()
