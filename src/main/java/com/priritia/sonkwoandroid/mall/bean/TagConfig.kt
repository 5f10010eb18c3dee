/*
 * Holds a tag's name, open-platform id and price status as a response object that can also be sent
 * in a Parcel. The Parcel constructor reads the three strings back, and CREATOR builds each
 * instance through that constructor.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class TagConfig(
    val name: String? = null,
    val openPlatformId: String? = null,
    var price_status: String = "",
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    /**
     * The write order must match the constructor's read order. Swapping either side would put each
     * string into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(openPlatformId)
        parcel.writeString(price_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagConfig> {
        override fun createFromParcel(parcel: Parcel): TagConfig {
            return TagConfig(parcel)
        }

        override fun newArray(size: Int): Array<TagConfig?> {
            return arrayOfNulls(size)
        }
    }
}
