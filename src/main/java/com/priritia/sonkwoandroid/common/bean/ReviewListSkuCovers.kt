/*
 * Holds four locale-keyed strings from an HTTP response and moves them through an Android Parcel.
 * writeToParcel writes chs, cht, default and en in that order, and the Parcel constructor reads
 * them back in that same order, so both must change together.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ReviewListSkuCovers(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
) : HttpResponse(),Parcelable {
    /**
     * Each non-null assertion throws if the Parcel holds a null string at that position.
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

    companion object CREATOR : Parcelable.Creator<ReviewListSkuCovers> {
        override fun createFromParcel(parcel: Parcel): ReviewListSkuCovers {
            return ReviewListSkuCovers(parcel)
        }

        override fun newArray(size: Int): Array<ReviewListSkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
