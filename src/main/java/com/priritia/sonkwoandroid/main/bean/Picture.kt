/*
 * Wraps one optional string as a Parcelable response object, and the parcel holds only that
 * string.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Picture(val text: String? = null) : HttpResponse(), Parcelable {

    /**
     * A null written by writeString comes back as null here, so a missing text survives the round
     * trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<Picture> {
        override fun createFromParcel(parcel: Parcel): Picture {
            return Picture(parcel)
        }

        override fun newArray(size: Int): Array<Picture?> {
            return arrayOfNulls(size)
        }
    }
}
