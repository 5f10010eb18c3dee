/*
 * Carries a coupon's discount type, value, minimum order, redirect URL, validity window and
 * per-language entries. Each field is written to a Parcel and read back in one fixed order.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class CouponsCouponX(
    val discount_type: String,
    val id: Int,
    val kind: String,
    val languages: List<CouponsLanguage>,
    val minimum_order: String,
    val redirect_url: String,
    val valid_from_timestamp: Int,
    val valid_until_timestamp: Int,
    val value: String
):HttpResponse(),Parcelable {
    /**
     * The argument order matches writeToParcel exactly; reordering either side shifts every later
     * read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        mutableListOf<CouponsLanguage>().apply {
            // languages is stored as a count followed by each CouponsLanguage: two languages write
            // 2 and then both entries, before minimum_order.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(CouponsLanguage.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discount_type)
        parcel.writeInt(id)
        parcel.writeString(kind)
        // The count lets the constructor stop reading CouponsLanguage entries at the right point.
        parcel.writeInt(languages.size)
        languages.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(minimum_order)
        parcel.writeString(redirect_url)
        // Both timestamps are written as Int, matching the two readInt calls that follow
        // redirect_url in the constructor.
        parcel.writeInt(valid_from_timestamp)
        parcel.writeInt(valid_until_timestamp)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponsCouponX> {
        override fun createFromParcel(parcel: Parcel): CouponsCouponX {
            return CouponsCouponX(parcel)
        }

        override fun newArray(size: Int): Array<CouponsCouponX?> {
            return arrayOfNulls(size)
        }
    }
}
