/*
 * Holds one achievement's description, image paths, name, percent and unlock time, and writes them
 * to and reads them from a Parcel by hand. A Parcel stores values by position only, so
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.priritia.sonkwoandroid.bind.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Achievement(
    val description: String,
    val lockImg: String,
    val name: String,
    val percent: Int,
    val unlockImg: String,
    val unlockTime: Long
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(lockImg)
        parcel.writeString(name)
        parcel.writeInt(percent)
        parcel.writeString(unlockImg)
        parcel.writeLong(unlockTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Achievement> {
        override fun createFromParcel(parcel: Parcel): Achievement {
            return Achievement(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Achievement?> {
            return arrayOfNulls(size)
        }
    }
}
