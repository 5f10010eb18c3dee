/*
 * Holds four optional strings from an HTTP response and passes them between Android components as
 * a Parcelable, rebuilt by CREATOR through the secondary constructor.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankingSkuNames(
    val en: String? = null,
    val cht: String? = null,
    val chs: String? = null,
    val default: String? = null
):HttpResponse(),Parcelable{
    /**
     * Order here mirrors writeToParcel: en, cht, chs, default; a mismatch would not fail, but
     * would move values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(cht)
        parcel.writeString(chs)
        // Null values are written as null strings and read back as null.
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingSkuNames> {
        override fun createFromParcel(parcel: Parcel): RankingSkuNames {
            return RankingSkuNames(parcel)
        }

        override fun newArray(size: Int): Array<RankingSkuNames?> {
            return arrayOfNulls(size)
        }
    }


}
