/*
 * Holds four ints, current_page, next_page, total_count and total_pages, and sends them through a
 * Parcel. writeToParcel and CREATOR use that same order, and since every field is a plain int, no
 * null handling is needed.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultMeta constructor(
    val current_page: Int,
    val next_page: Int,
    val total_count: Int,
    val total_pages: Int
): HttpResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultMeta> {
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    SearchResultMeta(
                        current_page = readInt(),
                        next_page = readInt(),
                        total_count = readInt(),
                        total_pages = readInt()
                    )
                }

            // Returns an array of nulls that the framework fills when it unparcels arrays of this
            // type.
            override fun newArray(size: Int) = arrayOfNulls<SearchResultMeta?>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(current_page)
            writeInt(next_page)
            writeInt(total_count)
            writeInt(total_pages)
        }
    }

    override fun describeContents() = 0
}
