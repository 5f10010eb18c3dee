/*
 * Wraps a single clock_in string and copies it into and out of a Parcel, either alone or inlined
 * inside MinePoint.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class MineTasks(
    val clock_in: String
):HttpResponse(),Parcelable {
    /**
     * If the parcel holds a null string at this position, the !! assertion throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clock_in)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MineTasks> {
        override fun createFromParcel(parcel: Parcel): MineTasks {
            return MineTasks(parcel)
        }

        override fun newArray(size: Int): Array<MineTasks?> {
            return arrayOfNulls(size)
        }
    }
}
