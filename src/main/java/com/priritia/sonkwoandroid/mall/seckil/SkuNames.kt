/*
 * Holds the chs, default and en name strings, all nullable, and round-trips them through a Parcel.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuNames(
    val chs: String? = null,
    val default: String? = null,
    val en: String? = null,
) : HttpResponse(), Parcelable {

    /**
     * Fields are read by position (chs, default, en) to match writeToParcel. A new field must go
     * in the same slot on both sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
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

        /**
         * Returns an array of the given size filled with nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<SkuNames?> {
            return arrayOfNulls(size)
        }
    }

}
