/*
 * Holds the localized cover strings of a search result SKU and flattens them into an Android
 * Parcel, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultSkuCovers(
    val default: String? = null,
    val chs: String? = null,
    val en: String,
    val cht: String
): HttpResponse(), Parcelable {
    /**
     * The order here is default, chs, en, cht, and it must match the four reads in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(chs)
        parcel.writeString(en)
        parcel.writeString(cht)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResultSkuCovers> {
        override fun createFromParcel(parcel: Parcel): SearchResultSkuCovers {
            // en and cht are non-null fields, so the non-null assertions hold for parcels written
            // by writeToParcel.
            return SearchResultSkuCovers(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SearchResultSkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
