/*
 * Holds paging counters from an HTTP response and parcels them as three plain ints.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CouponsMeta(
    val current_page: Int,
    val total_count: Int,
    val total_pages: Int
) : HttpResponse(), Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponsMeta> {
        override fun createFromParcel(parcel: Parcel): CouponsMeta {
            // The reads follow the write order current_page, total_count, total_pages. Because the
            // constructor arguments are positional, swapping two reads would silently exchange
            // their values rather than fail.
            return CouponsMeta(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CouponsMeta?> {
            return arrayOfNulls(size)
        }
    }
}
