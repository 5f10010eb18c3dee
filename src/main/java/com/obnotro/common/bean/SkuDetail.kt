/*
 * Holds four text fields of a SKU and parcels them as four consecutive strings. writeToParcel and
 * createFromParcel share the order activation, headline, language, title. A field added to one
 * method needs the same slot in the other.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SkuDetail(
    val activation:String,
    val headline:String,
    val language:String,
    val title:String,
):HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activation)
        parcel.writeString(headline)
        parcel.writeString(language)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuDetail> {
        override fun createFromParcel(parcel: Parcel): SkuDetail {
            // Each readString()!! maps by position to a constructor parameter, and a null string
            // throws NullPointerException.
            return SkuDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SkuDetail?> {
            return arrayOfNulls(size)
        }
    }
}
