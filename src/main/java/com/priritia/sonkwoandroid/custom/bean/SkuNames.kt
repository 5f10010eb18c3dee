/*
 * Holds four string variants of a name (chs, cht, default, en) as an HTTP response that can be
 * passed between Android components through a Parcel. The constructor reads the strings back in
 * exactly the order writeToParcel writes them.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuNames(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
):HttpResponse(), Parcelable {
    /**
     * Each !! holds only while the parcel was written by writeToParcel, which never writes a null
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(cht)
        parcel.writeString(default)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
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
