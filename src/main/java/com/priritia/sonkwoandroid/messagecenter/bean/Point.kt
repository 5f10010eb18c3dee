/*
 * Wraps a single integer xp value from a response and stores it in a parcel as one int, which the
 * Parcel constructor reads back.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Point (
    val xp: Int
    ): HttpResponse(), Parcelable {
    /**
     * Must read exactly the one int that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(xp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Point> {
        override fun createFromParcel(parcel: Parcel): Point {
            return Point(parcel)
        }

        override fun newArray(size: Int): Array<Point?> {
            return arrayOfNulls(size)
        }
    }
}
