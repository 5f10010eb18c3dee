/*
 * Moves a timed text-and-link entry through an Android Parcel. writeToParcel writes the end
 * timestamp, link, mark, start timestamp and then the nested TextFlashScale. The Parcel
 * constructor reads them back in exactly that order, so any added or reordered field must change
 * in both places.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class CustomTextAndLinkFlashScale(val ended_at_timestamp: Long, val link: String,
val mark: String, val started_at_timestamp: Long, val text: TextFlashScale)
    :Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        TextFlashScale.CREATOR.createFromParcel(parcel)) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ended_at_timestamp)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeLong(started_at_timestamp)
        text.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CustomTextAndLinkFlashScale> {
        override fun createFromParcel(parcel: Parcel): CustomTextAndLinkFlashScale {
            return CustomTextAndLinkFlashScale(parcel)
        }

        override fun newArray(size: Int): Array<CustomTextAndLinkFlashScale?> {
            return arrayOfNulls(size)
        }
    }
}
