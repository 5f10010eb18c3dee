/*
 * Carries a file type, link, mark, text and start and end timestamps of unfixed type.
 * writeToParcel and the Parcel constructor convert them to and from a Parcel in one shared field
 * order.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomPicturesAndLink(
    val ended_at_timestamp: Any,
    val file_type: String,
    val link: String,
    val mark: String,
    val started_at_timestamp: Any,
    val text: String
):HttpResponse(), Parcelable {
    /**
     * The timestamps go through readValue with this class's loader, because writeValue stores a
     * type tag with each value. The !! calls match the fields being declared non-null when
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(CustomPicturesAndLink::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(CustomPicturesAndLink::class.java.classLoader)!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(ended_at_timestamp)
        parcel.writeString(file_type)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeValue(started_at_timestamp)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<CustomPicturesAndLink> {
        override fun createFromParcel(parcel: Parcel): CustomPicturesAndLink {
            return CustomPicturesAndLink(parcel)
        }

        override fun newArray(size: Int): Array<CustomPicturesAndLink?> {
            return arrayOfNulls(size)
        }
    }
}
