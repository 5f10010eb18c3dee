/*
 * Holds paging state (current, previous and next page, page size and totals) as an HTTP response,
 * and lets it pass between Android components through a Parcel. writeToParcel writes the eight
 * fields as ints in a fixed order, and CREATOR rebuilds an instance through the private
 * constructor, which reads them back in that same order.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SteamReviewMeta(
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
     * Reads must keep the exact order of writeToParcel, because a Parcel carries no field names
     * and swapped reads would silently fill the wrong fields.
     */
    private constructor(parcel: Parcel) : this(
        current_page = parcel.readInt(),
        have_next_page = parcel.readInt() != 0,
        have_pre_page = parcel.readInt() != 0,
        next_page = parcel.readInt(),
        page_size = parcel.readInt(),
        prev_page = parcel.readInt(),
        total_count = parcel.readInt(),
        total_pages = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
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

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SteamReviewMeta> {
            override fun createFromParcel(parcel: Parcel): SteamReviewMeta {
                return SteamReviewMeta(parcel)
            }

            override fun newArray(size: Int): Array<SteamReviewMeta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
