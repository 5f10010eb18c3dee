/*
 * Holds a search SKU's name variants and copies them to and from a Parcel in the order default,
 * chs, en.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SearchBeanSkuNames(
    val default: String ?= null,
    val chs: String ? = null,
    val en: String
) :HttpResponse(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(chs)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchBeanSkuNames> {
        override fun createFromParcel(parcel: Parcel): SearchBeanSkuNames {
            // The first two reads may return null, matching the nullable fields; only en is forced
            // with !!, which throws if a null string was read there.
            return SearchBeanSkuNames(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SearchBeanSkuNames?> {
            return arrayOfNulls(size)
        }
    }

}
