/*
 * Wraps a single default cover string as a response bean that can travel in a Parcel. The
 * constructor reads back the one string that writeToParcel writes, and !! throws if that string is
 * null.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuCovers(val default: String): HttpResponse(), Parcelable{
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
    }

    companion object CREATOR : Parcelable.Creator<SkuCovers> {
        override fun createFromParcel(parcel: Parcel): SkuCovers {
            return SkuCovers(parcel)
        }

        override fun newArray(size: Int): Array<SkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
