/*
 * Holds one cover string for each of four keys and writes them as four strings in the fixed order
 * chs, cht, default, en. RecommendSkuInfoData writes this object inline within its own parcel, so
 * reading must consume exactly these four strings.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RecommendSkuInfoSkuCovers(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
) : HttpResponse(),Parcelable {
    /**
     * All four reads use !!, so a null string in the parcel throws here instead of producing an
     * object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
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

    companion object CREATOR : Parcelable.Creator<RecommendSkuInfoSkuCovers> {
        override fun createFromParcel(parcel: Parcel): RecommendSkuInfoSkuCovers {
            return RecommendSkuInfoSkuCovers(parcel)
        }

        override fun newArray(size: Int): Array<RecommendSkuInfoSkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
