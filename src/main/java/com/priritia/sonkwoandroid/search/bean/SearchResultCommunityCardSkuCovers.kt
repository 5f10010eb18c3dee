/*
 * Carries four strings and moves them through an Android Parcel: writeToParcel writes chs, cht,
 * default and en in that order, and CREATOR reads them back in that same order, so both lists must
 * change together or values land in the wrong field.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultCommunityCardSkuCovers constructor(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
): HttpResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultCommunityCardSkuCovers> {
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    SearchResultCommunityCardSkuCovers(
                        chs = readString()!!,
                    cht = readString()!!,
                    default = readString()!!,
                    en = readString()!!
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<SearchResultCommunityCardSkuCovers?>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(chs)
            writeString(cht)
            writeString(default)
            writeString(en)
        }
    }

    override fun describeContents() = 0
}
