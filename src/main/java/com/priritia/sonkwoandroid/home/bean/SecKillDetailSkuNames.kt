/*
 * Holds three name strings (default, chs and en) and writes them into a Parcel as consecutive
 * strings. The Parcel constructor reads them back in that same order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SecKillDetailSkuNames(
    val default: String,
    val chs: String,
    val en: String
):HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(chs)
        parcel.writeString(en)
    }

    /**
     * Returning 0 declares that no file descriptors are among the written values, which holds
     * because only strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecKillDetailSkuNames> {
        override fun createFromParcel(parcel: Parcel): SecKillDetailSkuNames {
            return SecKillDetailSkuNames(parcel)
        }

        override fun newArray(size: Int): Array<SecKillDetailSkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
