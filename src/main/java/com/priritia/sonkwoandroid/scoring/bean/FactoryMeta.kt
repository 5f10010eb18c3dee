/*
 * Holds the paging counters of a list response (current page, total count, total pages) and
 * parcels them as three ints in that order.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class FactoryMeta(
    val current_page: Int,
    val total_count: Int,
    val total_pages: Int
) : HttpResponse(), Parcelable {
    /**
     * Swapping the read order would mix up the counters without any error, since all three are
     * ints and nothing in the parcel tells them apart.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FactoryMeta> {
        override fun createFromParcel(parcel: Parcel): FactoryMeta {
            return FactoryMeta(parcel)
        }

        override fun newArray(size: Int): Array<FactoryMeta?> {
            return arrayOfNulls(size)
        }
    }
}
