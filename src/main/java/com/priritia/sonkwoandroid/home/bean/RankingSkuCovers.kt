/*
 * Carries four optional strings from an HTTP response and moves them between Android components as
 * a Parcelable; CREATOR rebuilds an instance through the secondary constructor.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankingSkuCovers(
    val en: String? = null,
    val cht: String? = null,
    val chs: String? = null,
    val default: String? = null
):HttpResponse(),Parcelable{
    /**
     * Reads must follow writeToParcel's order en, cht, chs, default; swapping two reads would
     * silently exchange values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * A null field is written as a null string and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(cht)
        parcel.writeString(chs)
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingSkuCovers> {
        override fun createFromParcel(parcel: Parcel): RankingSkuCovers {
            return RankingSkuCovers(parcel)
        }

        override fun newArray(size: Int): Array<RankingSkuCovers?> {
            return arrayOfNulls(size)
        }
    }


}
