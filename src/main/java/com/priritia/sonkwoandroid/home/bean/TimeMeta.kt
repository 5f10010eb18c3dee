/*
 * Carries paging state from an HTTP response (current, previous and next page, page size and
 * totals) and can be handed between Android components as a Parcelable.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TimeMeta(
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
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so reordering either side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        // Parcel has no boolean writer here, so true is written as 1 and false as 0; on reading,
        // any nonzero int becomes true.
        parcel.writeInt(if (have_next_page) 1 else 0)
        parcel.writeInt(if (have_pre_page) 1 else 0)
        parcel.writeInt(next_page)
        parcel.writeInt(page_size)
        parcel.writeInt(prev_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeMeta> = object : Parcelable.Creator<TimeMeta> {
            override fun createFromParcel(parcel: Parcel) =
                TimeMeta(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<TimeMeta?> = arrayOfNulls(size)
        }
    }
}
