/*
 * Holds four strings and three ints from an HTTP response and can also pass them through a Parcel.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Ticket(
    val access_key: String,
    val ended_at_timestamp: Int,
    val event_id: Int,
    val key: String,
    val kind: String,
    val signature: String,
    val started_at_timestamp: Int
) : HttpResponse(),Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them: string, int, int, three
     * strings, int. The parcel carries no field names, so swapping any two reads would put values
     * in the wrong fields. A null string makes !! throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(access_key)
            writeInt(ended_at_timestamp)
            writeInt(event_id)
            writeString(key)
            writeString(kind)
            writeString(signature)
            writeInt(started_at_timestamp)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ticket> {
        override fun createFromParcel(parcel: Parcel): Ticket {
            return Ticket(parcel)
        }

        override fun newArray(size: Int): Array<Ticket?> {
            return arrayOfNulls(size)
        }
    }
}
