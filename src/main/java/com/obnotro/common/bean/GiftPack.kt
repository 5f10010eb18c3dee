/*
 * Holds a gift pack's coupons, data, id, names, to_timestamp and two mutable flags, and carries
 * them through an Android Parcel. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them, so the two must change together. Nested Coupon, Data and Name values
 * go through their own writeToParcel and CREATOR, so no class names are written.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GiftPack(
    val coupons: List<Coupon>,
    val `data`: Data,
    val id: Int,
    val names: List<Name>,
    val to_timestamp: Long,
    var canUser:Boolean = true,
    var leftCount:Int = 0
): HttpResponse(), Parcelable {
    // Lists are stored as a size followed by the bare elements
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Coupon.CREATOR.createFromParcel(parcel) },
        Data.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        List(parcel.readInt()) { Name.CREATOR.createFromParcel(parcel) },
        parcel.readLong(),
        parcel.readInt()!=0,
        parcel.readInt()
    )

    /**
     * Writes coupons, data, id, names, to_timestamp, canUser and leftCount in that order; for
     * example, two coupons write 2, then each coupon's own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(coupons.size)
        for (coupon in coupons) {
            coupon.writeToParcel(parcel, flags)
        }
        data.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        parcel.writeInt(names.size)
        for (name in names) {
            name.writeToParcel(parcel, flags)
        }
        parcel.writeLong(to_timestamp)
        // The constructor reads any nonzero int back as true.
        parcel.writeInt(if (canUser) 1 else 0)
        parcel.writeInt(leftCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that
     * Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<GiftPack> {
        override fun createFromParcel(parcel: Parcel): GiftPack {
            return GiftPack(parcel)
        }

        override fun newArray(size: Int): Array<GiftPack?> {
            return arrayOfNulls(size)
        }
    }
}
