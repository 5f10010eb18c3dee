/*
 * Parcelable for a notification's body, click type, id, title and target url. The fields are
 * written and read in that fixed order.
 */
package com.priritia.getui

import android.os.Parcel
import android.os.Parcelable

data class Notification(
    val body: String,
    val click_type: String,
    val notify_id: Int,
    val title: String,
    val url: String
) : Parcelable {
    /**
     * All four strings are non-nullable, so no presence flags are written. The !! assertions throw
     * if a parcel holds null in any of these string slots.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeString(click_type)
        parcel.writeInt(notify_id)
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(parcel)
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
