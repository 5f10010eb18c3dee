/*
 * Holds paging details (current, previous and next page numbers, page size and totals) and makes
 * them Parcelable. All eight fields, the two booleans included, are written as Ints and read back
 * in the same order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Meta(
    val current_page: Int,
    val have_next_page: Boolean,
    val have_pre_page: Boolean,
    val next_page: Int,
    val page_size: Int,
    val prev_page: Int,
    val total_count: Int,
    val total_pages: Int
): HttpResponse(),Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        // Booleans are stored as Ints, with true written as 1 and false as 0. On read any nonzero
        // value counts as true, so 1 gives true and 0 gives false.
        parcel.writeInt(if (have_next_page)1 else 0)
        parcel.writeInt(if (have_pre_page)1 else 0)
        parcel.writeInt(next_page)
        parcel.writeInt(page_size)
        parcel.writeInt(prev_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    companion object CREATOR : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta {
            // Reads are positional: current_page, have_next_page, have_pre_page, next_page,
            // page_size, prev_page, total_count, total_pages. All eight are Ints, so an ordering
            // mistake would not fail; it would silently swap values.
            return Meta(
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Meta?> {
            return arrayOfNulls(size)
        }
    }
}
