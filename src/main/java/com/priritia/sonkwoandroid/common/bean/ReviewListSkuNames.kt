/*
 * Carries four locale-keyed strings from an HTTP response across an Android Parcel. The write and
 * read sides share the fixed order chs, cht, default, en, and no field names are stored, so
 * reordering one side alone shifts every value.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ReviewListSkuNames(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
) : HttpResponse(),Parcelable {
    /**
     * A null read from the Parcel fails the !! assertion, so no partly built object is produced.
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

    companion object CREATOR : Parcelable.Creator<ReviewListSkuNames> {
        override fun createFromParcel(parcel: Parcel): ReviewListSkuNames {
            return ReviewListSkuNames(parcel)
        }

        override fun newArray(size: Int): Array<ReviewListSkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
