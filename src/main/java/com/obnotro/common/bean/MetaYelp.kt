/*
 * Holds paging state: the current, next and previous page numbers, the page size, the totals and
 * two flags for whether next and previous pages exist. It parcels all of them as eight ints. The
 * Parcel constructor and writeToParcel must keep the same order, because the values are read back
 * by position only.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class MetaYelp(
    val current_page: Int,
    val haveNextPage: Boolean,
    val havePrePage: Boolean,
    val next_page: Int,
    val page_size: Int,
    val prev_page: Int,
    val total_count: Int,
    val total_pages: Int
):HttpResponse(), Parcelable {
    /**
     * The second and third ints become haveNextPage and havePrePage, and any nonzero value counts
     * as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()!=0,
        parcel.readInt()!=0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * For example, page 2 of 5 writes 2, 1, 1, 3, then page_size, 1, total_count and 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        parcel.writeInt(if (haveNextPage) 1 else 0)
        parcel.writeInt(if (havePrePage) 1 else 0)
        parcel.writeInt(next_page)
        parcel.writeInt(page_size)
        parcel.writeInt(prev_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static field that Parcelable
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<MetaYelp> {
        override fun createFromParcel(parcel: Parcel): MetaYelp {
            return MetaYelp(parcel)
        }

        override fun newArray(size: Int): Array<MetaYelp?> {
            return arrayOfNulls(size)
        }
    }


}
