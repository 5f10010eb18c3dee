/*
 * Uses the same four-string locale layout as ReviewListSkuCovers and parcels it in the order chs,
 * cht, default, en. The Parcel constructor and writeToParcel must keep that order matched.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuCovers(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(cht)
        parcel.writeString(default)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads from the Parcel's current position, so an enclosing type can call it
     * mid-stream after writing this object's strings inline.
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
