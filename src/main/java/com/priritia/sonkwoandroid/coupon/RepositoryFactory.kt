/*
 * Builds a new CouponRepository with its no-argument constructor on each invocation.
 */
package com.priritia.sonkwoandroid.coupon

internal object RepositoryFactory : () -> CouponRepository {

    override fun invoke(): CouponRepository {
        return CouponRepository()
    }

}
