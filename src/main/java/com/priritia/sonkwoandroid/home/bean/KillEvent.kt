/*
 * Parcels a timed event with an id, name, status and from and to timestamps as a long, an int, two
 * strings and a long, and the CREATOR reads them back in that exact order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class KillEvent(
    var from_timestamp: Long,
    var id: Int,
    var name: String,
    var status: String,
    var to_timestamp: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(from_timestamp)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeLong(to_timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KillEvent> {
        override fun createFromParcel(parcel: Parcel): KillEvent {
            return KillEvent(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<KillEvent?> {
            return arrayOfNulls(size)
        }
    }
}
