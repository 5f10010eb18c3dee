/*
 * Carries an event id with its start and end timestamps, and writes them to a Parcel as one int
 * followed by two longs.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

class SecEvent(val id: Int,val from_timestamp:Long,val to_timestamp:Long) : HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(from_timestamp)
        parcel.writeLong(to_timestamp)
    }

    companion object CREATOR : Parcelable.Creator<SecEvent> {
        /**
         * Reads in the exact write order; SecKill also calls this directly to rebuild its nested
         * event from the same parcel.
         */
        override fun createFromParcel(parcel: Parcel): SecEvent {
            return SecEvent(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong())
        }

        override fun newArray(size: Int): Array<SecEvent?> {
            return arrayOfNulls(size)
        }
    }
}
