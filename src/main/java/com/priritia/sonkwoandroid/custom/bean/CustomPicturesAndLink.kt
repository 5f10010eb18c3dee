/*
 * Holds one entry with text, link, mark, file type and two timestamps of any type, and moves it
 * through an Android Parcel. writeToParcel and the Parcel constructor use the same six-field
 * order, and CREATOR calls that constructor. A Parcel stores no field names, so both sides must
 * change together.
 */
package com.priritia.sonkwoandroid.custom.bean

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
):HttpResponse(),Parcelable{
    /**
     * Each !! throws NullPointerException when the read yields null, so a parcel holding a null
     * field cannot be restored.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(CustomPicturesAndLink::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(CustomPicturesAndLink::class.java.classLoader)!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(ended_at_timestamp)
        parcel.writeString(file_type)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeValue(started_at_timestamp)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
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
