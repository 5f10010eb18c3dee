/*
 * Holds paging data for a community card search result and round-trips it through a Parcel as
 * eight ints, written and read in declaration order. The two flags become 1 or 0 on write and come
 * back true for any non-zero value. For example, have_next_page = true is stored as 1 and read
 * back as true.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultCommunityCardMeta(
    val current_page: Int,
    val have_next_page: Boolean,
    val have_pre_page: Boolean,
    val next_page: Int,
    val page_size: Int,
    val prev_page: Int,
    val total_count: Int,
    val total_pages: Int
) : HttpResponse(), Parcelable {

    /**
     * Each field takes exactly one int slot. Adding a field means adding a write here and a read
     * at the same position in createFromParcel; otherwise every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        parcel.writeInt(if (have_next_page) 1 else 0) // Write Boolean as Int
        parcel.writeInt(if (have_pre_page) 1 else 0) // Write Boolean as Int
        parcel.writeInt(next_page)
        parcel.writeInt(page_size)
        parcel.writeInt(prev_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SearchResultCommunityCardMeta> {
        override fun createFromParcel(parcel: Parcel): SearchResultCommunityCardMeta {
            return SearchResultCommunityCardMeta(
                current_page = parcel.readInt(),
                have_next_page = parcel.readInt() != 0, // Read Int as Boolean
                have_pre_page = parcel.readInt() != 0, // Read Int as Boolean
                next_page = parcel.readInt(),
                page_size = parcel.readInt(),
                prev_page = parcel.readInt(),
                total_count = parcel.readInt(),
                total_pages = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SearchResultCommunityCardMeta?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultCommunityCardMeta> = Creator()
    }
}
