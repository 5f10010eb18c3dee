/*
 * Holds one optional text string and parcels it as a single string, so the write method and the
 * Parcel constructor stay symmetric. CustomMix rebuilds its list by calling this CREATOR once per
 * entry.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomMixPicture(
    val text: String? = null
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomMixPicture> {
        override fun createFromParcel(parcel: Parcel): CustomMixPicture {
            return CustomMixPicture(parcel)
        }

        override fun newArray(size: Int): Array<CustomMixPicture?> {
            return arrayOfNulls(size)
        }
    }
}
