/*
 * Carries paging information for a message list: current, next and previous page numbers, page
 * size, and totals. All eight fields are written to a Parcel as ints in declaration order, with
 * booleans as 1 or 0, and read back in that same order.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PrivateMsgMeta(
        val current_page: Int,
        val have_next_page: Boolean,
        val have_pre_page: Boolean,
        val next_page: Int,
        val page_size: Int,
        val prev_page: Int,
        val total_count: Int,
        val total_pages: Int
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        // true is written as 1 and false as 0; the reader treats any nonzero value as true.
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

    companion object CREATOR : Parcelable.Creator<PrivateMsgMeta> {
        override fun createFromParcel(parcel: Parcel): PrivateMsgMeta {
            // The arguments are positional and mostly the same Int type, so reordering the reads
            // would still compile but would silently swap values, for example next_page and
            // prev_page.
            return PrivateMsgMeta(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<PrivateMsgMeta?> {
            return arrayOfNulls(size)
        }
    }
}
