/*
 * Describes a topic by its id, name, top flag and type, and writes these four fields to a Parcel
 * in the same order that the Parcel constructor reads them.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Topic(
    val id: Int,
    val name: String,
    val top: Boolean,
    val type: Int
): HttpResponse(), Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()!=0,
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(if(top) 1 else 0)
        parcel.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            return Topic(parcel)
        }

        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }
}
