/*
 * Holds paging counters from an HTTP response (current and next page, total items and total pages)
 * and makes them parcelable. The four Int fields are written and read back in one fixed order, and
 * the CREATOR companion delegates to the private Parcel constructor.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Meta(
    val current_page: Int,
    val next_page: Int,
    val total_count: Int,
    val total_pages: Int
): HttpResponse(),Parcelable {
    companion object CREATOR : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta {
            return Meta(parcel)
        }

        override fun newArray(size: Int): Array<Meta?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must mirror the order in writeToParcel; because all four fields are Int, swapping two
     * readInt calls would not fail but would silently swap the values.
     */
    private constructor(parcel: Parcel) : this(
        current_page = parcel.readInt(),
        next_page = parcel.readInt(),
        total_count = parcel.readInt(),
        total_pages = parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        parcel.writeInt(next_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }
}
