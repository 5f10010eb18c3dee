/*
 * Holds a tag entry with an open-platform id, show and name strings and an integer weight, and can
 * be sent in a Parcel. CREATOR builds instances through the Parcel constructor, which reads three
 * strings and then an int, in the same order writeToParcel writes them.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class TagConfigX(
    val openPlatformId: String? = null,
    val show: String? = null,
    val name: String? = null,
    val weight: Int
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * VirtualTagConfig writes its list items inline through this method, so this field order is
     * also part of that class's parcel layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openPlatformId)
        parcel.writeString(show)
        parcel.writeString(name)
        parcel.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagConfigX> {
        override fun createFromParcel(parcel: Parcel): TagConfigX {
            return TagConfigX(parcel)
        }

        override fun newArray(size: Int): Array<TagConfigX?> {
            return arrayOfNulls(size)
        }
    }
}
