/*
 * Holds the chs and default cover strings, either of which may be null, and parcels them as two
 * strings.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuCovers(
    val chs: String? = null,
    val default: String? = null,
) : HttpResponse(), Parcelable {

    /**
     * The read order must match writeToParcel: chs first, then default.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery looks up CREATOR by name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<SkuCovers> {
        override fun createFromParcel(parcel: Parcel): SkuCovers {
            return SkuCovers(parcel)
        }

        override fun newArray(size: Int): Array<SkuCovers?> {
            return arrayOfNulls(size)
        }
    }

}
