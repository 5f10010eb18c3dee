/*
 * Carries three paging counters for an HTTP response and lets them cross component boundaries
 * through a Parcel. The secondary constructor reads three ints back in the exact order
 * writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class UpdateMeta(val current_page: Int, val total_count: Int, val total_pages: Int): HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateMeta> {
        override fun createFromParcel(parcel: Parcel): UpdateMeta {
            return UpdateMeta(parcel)
        }

        override fun newArray(size: Int): Array<UpdateMeta?> {
            return arrayOfNulls(size)
        }
    }
}
