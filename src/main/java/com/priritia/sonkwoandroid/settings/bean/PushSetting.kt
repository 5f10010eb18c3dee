/*
 * Holds five on/off push preferences and stores each in a Parcel as an int, 1 for true and 0 for
 * false, in the order comment, at, like, follow, message.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PushSetting(
    val comment: Boolean,
    val at: Boolean,
    val like: Boolean,
    val follow: Boolean,
    val message: Boolean
):HttpResponse(), Parcelable {
    /**
     * Reads the ints by position, so reordering either list swaps settings silently. For example,
     * writing at before comment would restore each value into the other's field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (comment) 1 else 0)
        parcel.writeInt(if (at) 1 else 0)
        parcel.writeInt(if (like) 1 else 0)
        parcel.writeInt(if (follow) 1 else 0)
        parcel.writeInt(if (message) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PushSetting> {
        override fun createFromParcel(parcel: Parcel): PushSetting {
            return PushSetting(parcel)
        }

        override fun newArray(size: Int): Array<PushSetting?> {
            return arrayOfNulls(size)
        }
    }
}
