/*
 * Pairs one CouponsCouponX with its creation timestamp and parcels both in sequence; CouponsBean
 * nests these inside its coupon list.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class CouponsCoupon(
    val coupon: CouponsCouponX,
    val created_at_timestamp: Int,
):HttpResponse(), Parcelable {
    /**
     * The nested coupon is read before the timestamp because writeToParcel writes it first;
     * changing either order would misread the Int.
     */
    constructor(parcel: Parcel) : this(
        CouponsCouponX.createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        coupon.writeToParcel(parcel, flags)
        parcel.writeInt(created_at_timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponsCoupon> {
        override fun createFromParcel(parcel: Parcel): CouponsCoupon {
            return CouponsCoupon(parcel)
        }

        override fun newArray(size: Int): Array<CouponsCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
