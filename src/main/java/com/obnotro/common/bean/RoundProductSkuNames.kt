/*
 * Holds three strings and flattens them into a Parcel in the order default, en, chs, unlike
 * RoundProductSkuCovers; the constructor must keep the order that writeToParcel uses.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundProductSkuNames(
    val default: String,
    val en: String,
    val chs: String
): HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * All three fields are strings, so swapping two writes without swapping the matching reads
     * would silently put one value into another field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(en)
        parcel.writeString(chs)
    }

    companion object CREATOR : Parcelable.Creator<RoundProductSkuNames> {
        override fun createFromParcel(parcel: Parcel): RoundProductSkuNames {
            return RoundProductSkuNames(parcel)
        }

        override fun newArray(size: Int): Array<RoundProductSkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
