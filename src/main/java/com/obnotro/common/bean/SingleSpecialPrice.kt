/*
 * Holds one special price with its start and end timestamps; it is an HttpResponse subclass and
 * parcels its three fields as an int, a string and an int.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SingleSpecialPrice(
    val ended_at_timestamp: Int,
    val price: String,
    val started_at_timestamp: Int
):HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ended_at_timestamp)
        parcel.writeString(price)
        parcel.writeInt(started_at_timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingleSpecialPrice> {
        override fun createFromParcel(parcel: Parcel): SingleSpecialPrice {
            // Reads happen in write order, so the first int is ended_at_timestamp and the last is
            // started_at_timestamp; swapping the two arguments would reverse the price window
            // without any error.
            return SingleSpecialPrice(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SingleSpecialPrice?> {
            return arrayOfNulls(size)
        }
    }
}
