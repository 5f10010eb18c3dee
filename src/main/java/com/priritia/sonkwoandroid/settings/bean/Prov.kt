/*
 * Holds a province id and name from an HTTP response and flattens them to a Parcel as an int and
 * then a string, which the Parcel constructor reads back in that order.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Prov(
    val id: Int,
    val name: String
) : HttpResponse(), Parcelable {
    /**
     * Throws a NullPointerException if the name slot holds a null string.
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

    companion object CREATOR : Parcelable.Creator<Prov> {
        override fun createFromParcel(parcel: Parcel): Prov {
            return Prov(parcel)
        }

        override fun newArray(size: Int): Array<Prov?> {
            return arrayOfNulls(size)
        }
    }
}
