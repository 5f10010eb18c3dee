/*
 * Wraps one Ups value as a Parcelable so it can sit inside a GTPushMessageBean. Its parcel form is
 * exactly the Ups parcel form, with no header or null marker.
 */
package com.priritia.getui

import android.os.Parcel
import android.os.Parcelable

data class Android(
    val ups: Ups
) : Parcelable {
    constructor(parcel: Parcel) : this(
        Ups.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ups.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Android> {
        override fun createFromParcel(parcel: Parcel): Android {
            return Android(parcel)
        }

        override fun newArray(size: Int): Array<Android?> {
            return arrayOfNulls(size)
        }
    }

}
