/*
 * Has the same shape and parcel handling as the covers type. writeToParcel writes four strings and
 * CREATOR reads them back in the order chs, cht, default, en, and both sides must keep that order
 * in step.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultCommunityCardSkuNames constructor(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
) : HttpResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultCommunityCardSkuNames> {
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    SearchResultCommunityCardSkuNames(
                        chs = readString()!!,
                        cht = readString()!!,
                        default = readString()!!,
                        en = readString()!!
                    )
                }

            override fun newArray(size: Int) =
                arrayOfNulls<SearchResultCommunityCardSkuNames?>(size)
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

    /**
     * Returning 0 says the parcel carries no file descriptors.
     */
    override fun describeContents() = 0
}
