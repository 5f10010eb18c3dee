/*
 * Creates a fresh CouponUsageBizData from its no-argument constructor per invocation.
 */
package com.priritia.sonkwoandroid.coupon

internal object UsageBizDataFactory : () -> CouponUsageBizData {

    override fun invoke(): CouponUsageBizData {
        return CouponUsageBizData()
    }

}
