/*
 * City id and name as a response bean. It is written to a parcel as an int, then a string, and
 * rebuilt from the parcel in the same order.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class City(
        val id: Int,
        val name: String
) : HttpResponse(), Parcelable {
    /**
     * A null string at the name position makes !! throw instead of building a City.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            return City(parcel)
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
