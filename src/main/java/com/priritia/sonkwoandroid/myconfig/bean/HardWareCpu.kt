/*
 * Holds one CPU entry, an id and a name, as stored in Data's cpuList. It is parceled as an int
 * followed by a string, and the Parcel constructor reads the same two values in that order.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HardWareCpu(
    val id: Int,
    val name: String,
) : HttpResponse(), Parcelable {
    /**
     * A null name in the parcel makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HardWareCpu> {
        override fun createFromParcel(parcel: Parcel): HardWareCpu {
            return HardWareCpu(parcel)
        }

        override fun newArray(size: Int): Array<HardWareCpu?> {
            return arrayOfNulls(size)
        }
    }
}
