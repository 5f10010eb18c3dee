/*
 * Carries the paging details of a ranking list response (current, previous and next page, page
 * size and totals) and converts them to and from an Android Parcel. The fields are written as
 * eight plain ints in declaration order, with the two booleans as 1 or 0. The Parcel constructor
 * reads them back in that same order, and CREATOR exposes it to the framework.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class UserRankMeta(
    val current_page: Int,
    val have_next_page: Boolean,
    val have_pre_page: Boolean,
    val next_page: Int,
    val page_size: Int,
    val prev_page: Int,
    val total_count: Int,
    val total_pages: Int,
) : HttpResponse(), Parcelable {
    /**
     * The reads must stay in the same order as writeToParcel. Moving one line, for example, would
     * put page_size into next_page and shift the values after it.
     */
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
        parcel.writeInt(if(have_next_page) 1 else 0)
        parcel.writeInt(if(have_pre_page) 1 else 0)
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
     * newArray returns an array of nulls that the framework fills in.
     */
    companion object CREATOR : Parcelable.Creator<UserRankMeta> {
        override fun createFromParcel(parcel: Parcel): UserRankMeta {
            return UserRankMeta(parcel)
        }

        override fun newArray(size: Int): Array<UserRankMeta?> {
            return arrayOfNulls(size)
        }
    }
}
