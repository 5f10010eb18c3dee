/*
 * Holds the localized name strings of a search result SKU and writes and reads them through an
 * Android Parcel in one fixed order.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultSkuNames(
    val default: String,
    val en: String,
    val chs: String? = null,
    val cht: String
): HttpResponse(), Parcelable {
    /**
     * The order default, en, chs, cht differs from the covers class and must match
     * createFromParcel, where only chs may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(en)
        parcel.writeString(chs)
        parcel.writeString(cht)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResultSkuNames> {
        override fun createFromParcel(parcel: Parcel): SearchResultSkuNames {
            return SearchResultSkuNames(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SearchResultSkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
