/*
 * Parses a response whose body is a JSON array of coupon account entries straight into this list
 * subclass.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

open class CouponReceivedResponse : ArrayList<CouponAccountModel>(), IEndpointModel{
    /**
     * Each override below only forwards to ArrayList, restating the member with CouponAccountModel
     * as its element type.
     */
    override fun contains(model: CouponAccountModel): Boolean = super.contains(model)
    override val size: Int get() = super.size
    override fun indexOf(model: CouponAccountModel): Int = super.indexOf(model)
    override fun lastIndexOf(model: CouponAccountModel): Int = super.lastIndexOf(model)
    override fun removeAt(index: Int): CouponAccountModel = super.removeAt(index)
    override fun remove(element: CouponAccountModel): Boolean = super.remove(element)
}
