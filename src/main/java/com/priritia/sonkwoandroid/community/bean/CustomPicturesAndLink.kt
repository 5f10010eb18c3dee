/*
 * Holds five optional strings and parcels them as five strings in a row. The Parcel constructor
 * reads them back purely by position, in the order the write method emits them.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomPicturesAndLink(
    val ended_at_timestamp: String? = null,
    val link: String? = null,
    val started_at_timestamp: String? = null,
    val text: String? = null,
    val weight: String? = null
):HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order matches the constructor's parameter order, which the Parcel constructor
        // depends on. A new field must go at the same position in both places.
        parcel.writeString(ended_at_timestamp)
        parcel.writeString(link)
        parcel.writeString(started_at_timestamp)
        parcel.writeString(text)
        parcel.writeString(weight)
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
