/*
 * Holds the two attempt counters returned in a response and makes them Parcelable by writing them
 * as two ints and reading them back in the same order.
 */
package com.priritia.sonkwoandroid.mine.identity.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Data(
    val daily_left_attempts: Int,
    val total_left_attempts: Int
) : HttpResponse(), Parcelable {
    /**
     * Reads daily_left_attempts first and total_left_attempts second, matching writeToParcel;
     * swapping either side would silently swap the two counts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(daily_left_attempts)
        parcel.writeInt(total_left_attempts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
