/*
 * Wraps a list of CouponsCoupon entries with their CouponsMeta and flattens the whole tree into
 * one Parcel by delegating to each child's writeToParcel and CREATOR.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class CouponsBean(
    val coupons: List<CouponsCoupon>,
    val meta: CouponsMeta
):HttpResponse(),Parcelable {
    /**
     * The list is read as a count followed by that many coupons, then meta; an empty list is
     * stored as just a count of 0.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<CouponsCoupon>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(CouponsCoupon.createFromParcel(parcel))
            }
        },
        CouponsMeta.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the size first tells the constructor how many coupons to read back before it
        // reaches meta.
        parcel.writeInt(coupons.size)
        coupons.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Meta must come last to match the constructor's read order.
        meta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponsBean> {
        override fun createFromParcel(parcel: Parcel): CouponsBean {
            return CouponsBean(parcel)
        }

        override fun newArray(size: Int): Array<CouponsBean?> {
            return arrayOfNulls(size)
        }
    }
}
