/*
 * Holds a SecKill id with its start and end timestamps. It writes them to a Parcel as long, int,
 * long and reads them back in the same order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecKill(
    val from_timestamp: Long,
    val id: Int,
    val to_timestamp: Long,
) : HttpResponse(), Parcelable {
    /**
     * Reading a long where an int was written would misalign every later field, so this
     * constructor mirrors writeToParcel's long, int, long sequence.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(from_timestamp)
        parcel.writeInt(id)
        parcel.writeLong(to_timestamp)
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
