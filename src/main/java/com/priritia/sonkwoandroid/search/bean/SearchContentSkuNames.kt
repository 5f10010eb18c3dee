/*
 * Carries four optional name strings and moves them through an Android Parcel. The Parcel
 * constructor reads the strings back in the same order that writeToParcel writes them, so
 * reordering either side would put every value in the wrong field.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SearchContentSkuNames(
    val default: String? = null,
    val en: String? = null,
    val chs: String? = null,
    val cht: String? = null
):HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * writeString records a null as well, so a missing name comes back as null from readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(en)
        parcel.writeString(chs)
        parcel.writeString(cht)
    }

    companion object CREATOR : Parcelable.Creator<SearchContentSkuNames> {
        override fun createFromParcel(parcel: Parcel): SearchContentSkuNames {
            return SearchContentSkuNames(parcel)
        }

        override fun newArray(size: Int): Array<SearchContentSkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
