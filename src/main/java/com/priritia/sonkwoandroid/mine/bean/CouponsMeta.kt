/*
 * Holds a response's paging counters and writes them to a Parcel as four ints, which CREATOR reads
 * back in the same order.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CouponsMeta(
    val current_page: Int,
    val next_page: Int,
    val total_count: Int,
    val total_pages: Int
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order current_page, next_page, total_count, total_pages must match the four readInt
        // calls, because unnamed ints that were swapped would go unnoticed.
        parcel.writeInt(current_page)
        parcel.writeInt(next_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponsMeta> {
        override fun createFromParcel(parcel: Parcel): CouponsMeta {
            return CouponsMeta(
                parcel.readInt(),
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
