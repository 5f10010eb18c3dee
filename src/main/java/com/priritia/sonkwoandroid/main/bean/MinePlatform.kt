/*
 * Pairs a platform kind with an id as a network response type, and lets it be parcelled inside
 * MineBean's platforms list. It writes the string first and then the int, and reads them back in
 * that order.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class MinePlatform(
    val kind: String,
    val show_id: Int
) : HttpResponse(), Parcelable {
    /**
     * !! throws if kind was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        parcel.writeInt(show_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinePlatform> {
        override fun createFromParcel(parcel: Parcel): MinePlatform {
            return MinePlatform(parcel)
        }

        override fun newArray(size: Int): Array<MinePlatform?> {
            return arrayOfNulls(size)
        }
    }
}
