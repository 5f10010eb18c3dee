/*
 * Paging counters from a response, written to a Parcel as three ints and read back by Creator in
 * the same order: current_page, total_count, total_pages.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Meta(
    val current_page: Int,
    val total_count: Int,
    val total_pages: Int
) : HttpResponse() ,Parcelable{


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(current_page)
        out.writeInt(total_count)
        out.writeInt(total_pages)
    }

    class Creator : Parcelable.Creator<Meta> {
        /**
         * Reads must follow the write order exactly, because a Parcel has no field names. Swapping
         * two of these lines would silently swap the values.
         */
        override fun createFromParcel(parcel: Parcel): Meta {
            val current_page = parcel.readInt()
            val total_count = parcel.readInt()
            val total_pages = parcel.readInt()

            return  Meta(current_page,total_count,total_pages)
        }

        override fun newArray(size: Int): Array<Meta?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meta> = Creator()
    }
}
