/*
 * Holds the default and en name strings as a response bean that can be parceled.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuNames(val default: String,val en: String): HttpResponse(), Parcelable {
    /**
     * Reads default and then en, matching the write order in writeToParcel. Swapping the order on
     * either side would silently exchange the two names, since both are strings.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(en)
    }

    companion object CREATOR : Parcelable.Creator<SkuNames> {
        override fun createFromParcel(parcel: Parcel): SkuNames {
            return SkuNames(parcel)
        }

        override fun newArray(size: Int): Array<SkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
