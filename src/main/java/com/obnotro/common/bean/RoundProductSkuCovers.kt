/*
 * Holds three strings and copies them to and from a Parcel; the constructor reads chs, default and
 * en in the same order that writeToParcel writes them.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundProductSkuCovers(
    val chs: String,
    val default: String,
    val en: String
): HttpResponse(), Parcelable {
    /**
     * Each read uses !!, so a null string in the Parcel throws instead of building an object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(default)
        parcel.writeString(en)
    }

    companion object CREATOR : Parcelable.Creator<RoundProductSkuCovers> {
        override fun createFromParcel(parcel: Parcel): RoundProductSkuCovers {
            return RoundProductSkuCovers(parcel)
        }

        override fun newArray(size: Int): Array<RoundProductSkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
