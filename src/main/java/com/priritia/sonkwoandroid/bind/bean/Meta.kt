/*
 * Holds the paging state of a list response: current, next and previous page numbers, page size
 * and totals. It copies these to and from a Parcel as eight ints in declaration order.
 */
package com.priritia.sonkwoandroid.bind.bean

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
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        // Writes 1 for true and 0 for false to match the != 0 check on read, so have_next_page
        // true becomes 1 and reads back as true.
        parcel.writeInt(if (have_next_page) 1 else 0)
        parcel.writeInt(if (have_pre_page) 1 else 0)
        parcel.writeInt(next_page)
        parcel.writeInt(page_size)
        parcel.writeInt(prev_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta {
            return Meta(parcel)
        }

        override fun newArray(size: Int): Array<Meta?> {
            return arrayOfNulls(size)
        }
    }
}
