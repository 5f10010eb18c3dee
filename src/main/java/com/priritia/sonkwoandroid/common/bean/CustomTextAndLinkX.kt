/*
 * Holds a text entry with a link, a mark and two timestamps of any type, and flattens it to and
 * from an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the five fields
 * in the same order, because a parcel is read back in sequence.
 */
package com.priritia.sonkwoandroid.common.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomTextAndLinkX(
    val ended_at_timestamp: Any,
    val link: String,
    val mark: String,
    val started_at_timestamp: Any,
    val text: Text
): HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with the value, so readValue can rebuild a timestamp
        // declared only as Any.
        parcel.writeValue(ended_at_timestamp)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeValue(started_at_timestamp)
        text.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomTextAndLinkX> {
        override fun createFromParcel(parcel: Parcel): CustomTextAndLinkX {
            // Fields are read in the order they were written. A null from readValue or readString
            // fails at its !! with a NullPointerException.
            return CustomTextAndLinkX(
                parcel.readValue(CustomTextAndLinkX::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(CustomTextAndLinkX::class.java.classLoader)!!,
                parcelableCreator<Text>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomTextAndLinkX?> {
            return arrayOfNulls(size)
        }
    }
}
