/*
 * Carries an id and two Int timestamp bounds from an HTTP response and parcels them as three Ints
 * in the order from_timestamp, id, to_timestamp.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecKill(
    val from_timestamp: Int,
    val id: Int,
    val to_timestamp: Int
) : HttpResponse(),Parcelable {
    /**
     * Reads the three Ints in the order writeToParcel wrote them. All three share one type, so
     * swapping any two would silently swap values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(from_timestamp)
        parcel.writeInt(id)
        parcel.writeInt(to_timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecKill> {
        override fun createFromParcel(parcel: Parcel): SecKill {
            return SecKill(parcel)
        }

        override fun newArray(size: Int): Array<SecKill?> {
            return arrayOfNulls(size)
        }
    }
}
