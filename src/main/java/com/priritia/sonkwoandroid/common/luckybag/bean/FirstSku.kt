/*
 * Holds a SKU's area, cover, id and name as a response object, and puts them into a Parcel in that
 * fixed order.
 */
package com.priritia.sonkwoandroid.common.luckybag.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class FirstSku(
    val area: String,
    val cover: String,
    val id: Int,
    val name: String
) : HttpResponse(), Parcelable {
    /**
     * The strings are read with !!, so a null in any string slot throws NullPointerException here.
     * The fields are typed non-null, so what writeToParcel writes passes these checks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(cover)
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirstSku> {
        override fun createFromParcel(parcel: Parcel): FirstSku {
            return FirstSku(parcel)
        }

        override fun newArray(size: Int): Array<FirstSku?> {
            return arrayOfNulls(size)
        }
    }
}
