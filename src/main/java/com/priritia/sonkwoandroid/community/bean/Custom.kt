/*
 * Holds three optional strings and parcels them as three strings in a row, read back by the Parcel
 * constructor in the order the write method emits them.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Custom(
    val ended_at_timestamp: String? = null,
    val started_at_timestamp: String? = null,
    val weight: String? = null
): HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field is written as-is and comes back null from readString. Swapping any two
        // writes would silently swap those fields on read.
        parcel.writeString(ended_at_timestamp)
        parcel.writeString(started_at_timestamp)
        parcel.writeString(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Custom> {
        override fun createFromParcel(parcel: Parcel): Custom {
            return Custom(parcel)
        }

        override fun newArray(size: Int): Array<Custom?> {
            return arrayOfNulls(size)
        }
    }
}
