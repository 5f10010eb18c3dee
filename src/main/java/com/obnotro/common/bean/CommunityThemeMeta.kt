/*
 * Flattens one page of community theme paging metadata into a Parcel as eight ints and rebuilds it
 * by position, so the write order and the constructor argument order must match.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunityThemeMeta(
    val current_page: Int,
    val have_next_page: Boolean,
    val have_pre_page: Boolean,
    val next_page: Int,
    val page_size: Int,
    val prev_page: Int,
    val total_count: Int,
    val total_pages: Int
) : Parcelable,HttpResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        // Booleans travel as ints: true becomes 1, and the reader turns any nonzero value back
        // into true.
        parcel.writeInt(if (have_next_page) 1 else 0)
        parcel.writeInt(if (have_pre_page) 1 else 0)
        parcel.writeInt(next_page)
        parcel.writeInt(page_size)
        parcel.writeInt(prev_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    companion object CREATOR : Parcelable.Creator<CommunityThemeMeta> {
        override fun createFromParcel(parcel: Parcel): CommunityThemeMeta {
            // Arguments are positional, so each readInt lands on the parameter in the same slot as
            // its write.
            return CommunityThemeMeta(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommunityThemeMeta?> {
            return arrayOfNulls(size)
        }
    }
}
