/*
 * Holds four string variants of a cover (chs, cht, default, en) as an HTTP response that can also
 * be sent through a Parcel. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them, because Parcel values are matched by position only.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuCovers(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
): HttpResponse(), Parcelable {
    /**
     * The !! assertions rely on writeToParcel writing four non-null strings; a parcel in any other
     * layout throws here.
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

    companion object CREATOR : Parcelable.Creator<SkuCovers> {
        override fun createFromParcel(parcel: Parcel): SkuCovers {
            return SkuCovers(parcel)
        }

        override fun newArray(size: Int): Array<SkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
