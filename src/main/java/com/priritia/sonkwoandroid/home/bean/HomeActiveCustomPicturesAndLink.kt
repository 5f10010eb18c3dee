/*
 * Carries one picture-and-link entry with start and end timestamps as a response bean that can
 * pass through a Parcel. The CREATOR rebuilds it by reading the six values in the same order
 * writeToParcel writes them.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HomeActiveCustomPicturesAndLink(
    val ended_at_timestamp: Int,
    val file_type: String,
    val link: String,
    val mark: String,
    val started_at_timestamp: Int,
    val text: String
): HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<HomeActiveCustomPicturesAndLink> {
        /**
         * Reads int, string, string, string, int, string in constructor order, which matches the
         * write order below. A string that comes back null fails at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) = HomeActiveCustomPicturesAndLink(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<HomeActiveCustomPicturesAndLink?> = arrayOfNulls(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ended_at_timestamp)
        parcel.writeString(file_type)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeInt(started_at_timestamp)
        parcel.writeString(text)
    }
}
