/*
 * Describes a coupon by type, minimum order, display names, expiry timestamp and value, and
 * parcels itself by hand. The constructor reads fields in the order writeToParcel writes them. The
 * names list is stored as a count followed by each element.
 */
package com.priritia.sonkwoandroid.cart.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Coupon(
    val discount_type: String,
    val id: Int,
    val minimum_order: String,
    val names: List<UserCouponName>,
    val valid_until_timestamp: Long,
    val value: String
) :
    HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.run {
            // Reads the count first; with a count of 2, createFromParcel runs twice and consumes
            // the two written names in order.
            val int = readInt()
            MutableList(int) {
                parcelableCreator<UserCouponName>().createFromParcel(this)
            }
        },
        parcel.readLong(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discount_type)
        parcel.writeInt(id)
        parcel.writeString(minimum_order)
        // An empty list writes only 0, so the reader builds no elements and moves on to the
        // timestamp.
        parcel.writeInt(names.size)
        names.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeLong(valid_until_timestamp)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            return Coupon(parcel)
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }
}
