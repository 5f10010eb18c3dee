/*
 * Holds seckill ticket data (access key, event id, key, kind, signature, start and end timestamps,
 * and a time string) and moves it through a Parcel field by field. The write and read sequences
 * mix strings and ints, so both must list the fields in the same order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SecKillDetailTicket(
    val access_key: String,
    val ended_at_timestamp: Int,
    val event_id: Int,
    val key: String,
    val kind: String,
    val signature: String,
    val started_at_timestamp: Int,
    val secKillDetailTime: String
):HttpResponse(), Parcelable {
    /**
     * Ints sit in the second, third and seventh slots. Moving a field in only one of the two lists
     * shifts every later read, so ints get misread as strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_key)
        parcel.writeInt(ended_at_timestamp)
        parcel.writeInt(event_id)
        parcel.writeString(key)
        parcel.writeString(kind)
        parcel.writeString(signature)
        parcel.writeInt(started_at_timestamp)
        parcel.writeString(secKillDetailTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecKillDetailTicket> {
        override fun createFromParcel(parcel: Parcel): SecKillDetailTicket {
            return SecKillDetailTicket(parcel)
        }

        override fun newArray(size: Int): Array<SecKillDetailTicket?> {
            return arrayOfNulls(size)
        }
    }
}
