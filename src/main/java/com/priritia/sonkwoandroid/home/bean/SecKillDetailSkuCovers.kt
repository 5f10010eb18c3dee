/*
 * Holds two cover strings, default and chs, and copies them into and out of a Parcel as two
 * consecutive strings, default first.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SecKillDetailSkuCovers(
    val default: String,
    val chs: String
):HttpResponse(), Parcelable {
    /**
     * Both reads use !!, so a parcel holding a null string here throws instead of producing an
     * object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(chs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecKillDetailSkuCovers> {
        override fun createFromParcel(parcel: Parcel): SecKillDetailSkuCovers {
            return SecKillDetailSkuCovers(parcel)
        }

        override fun newArray(size: Int): Array<SecKillDetailSkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
