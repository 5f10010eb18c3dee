/*
 * Pairs a default cover string with a chs cover string and parcels them as two strings, default
 * first, which createFromParcel reads back by position.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SkuCovers(
    val default: String,
    val chs: String
):HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(chs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuCovers> {
        override fun createFromParcel(parcel: Parcel): SkuCovers {
            // Position alone decides the mapping, and the non-null assertion throws if a parcel
            // holds null in either slot.
            return SkuCovers(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
