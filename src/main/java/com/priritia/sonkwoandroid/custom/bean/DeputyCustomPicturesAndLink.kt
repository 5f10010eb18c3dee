/*
 * Carries a picture-or-link item with optional start and end timestamps and makes it Parcelable so
 * it can travel in Bundles or Intents. writeToParcel and the Parcel constructor must keep the
 * exact same field order: flag and value for ended_at_timestamp, then file_type, link and mark,
 * then flag and value for started_at_timestamp, then text.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class DeputyCustomPicturesAndLink(
    val ended_at_timestamp: Long? = null,
    val file_type: String,
    val link: String,
    val mark: String,
    val started_at_timestamp: Long? = null,
    val text: String
): HttpResponse(), Parcelable{
    /**
     * Reads in the order writeToParcel writes. A flag of 0 yields null and no long is read, which
     * keeps the following string reads aligned.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable timestamps are written as a presence flag followed by the value
        if (ended_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ended_at_timestamp)
        }
        parcel.writeString(file_type)
        parcel.writeString(link)
        parcel.writeString(mark)
        if (started_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(started_at_timestamp)
        }
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeputyCustomPicturesAndLink> {
        override fun createFromParcel(parcel: Parcel): DeputyCustomPicturesAndLink {
            return DeputyCustomPicturesAndLink(parcel)
        }

        override fun newArray(size: Int): Array<DeputyCustomPicturesAndLink?> {
            return arrayOfNulls(size)
        }
    }
}
