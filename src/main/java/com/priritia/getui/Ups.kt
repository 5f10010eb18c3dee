package com.priritia.getui

import android.os.Parcel
import android.os.Parcelable

/**
 * The vendor-channel part of a push payload: the notification to show.
 */
data class Ups(
    val notification: Notification
) : Parcelable {
    /**
     * Reads exactly what writeToParcel writes, which is the notification's own fields with nothing
     * before them; both sides must change together.
     */
    constructor(parcel: Parcel) : this(
        Notification.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        notification.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        // Declares no file descriptors among the contents.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ups> {
        override fun createFromParcel(parcel: Parcel): Ups {
            return Ups(parcel)
        }

        override fun newArray(size: Int): Array<Ups?> {
            // Elements start as null and are filled by the caller.
            return arrayOfNulls(size)
        }
    }
}
