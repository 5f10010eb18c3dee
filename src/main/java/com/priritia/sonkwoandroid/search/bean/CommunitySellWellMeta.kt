/*
 * Carries paging metadata from an HTTP response and makes it Parcelable. writeToParcel and
 * createFromParcel must keep the same field order, because a Parcel stores values by position, not
 * by name, so swapping two Int fields would silently mix them up.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunitySellWellMeta(
    val current_page: Int,
    val have_next_page: Boolean,
    val have_pre_page: Boolean,
    val next_page: Int,
    val page_size: Int,
    val prev_page: Int,
    val total_count: Int,
    val total_pages: Int
):HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        // Each Boolean is written as the Int 1 or 0, and createFromParcel turns any nonzero Int
        // back into true.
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

    companion object CREATOR : Parcelable.Creator<CommunitySellWellMeta> {
        override fun createFromParcel(parcel: Parcel): CommunitySellWellMeta {
            // These reads are positional, so the second and third Ints become have_next_page and
            // have_pre_page.
            return CommunitySellWellMeta(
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

        override fun newArray(size: Int): Array<CommunitySellWellMeta?> {
            return arrayOfNulls(size)
        }
    }
}
