/*
 * Holds the default cover string of a search SKU and copies it to and from a Parcel as one string.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SearchBeanSkuCovers(
    val default: String
) :HttpResponse(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchBeanSkuCovers> {
        override fun createFromParcel(parcel: Parcel): SearchBeanSkuCovers {
            // The !! throws if the parcel held null in this slot, since default is non-null.
            return SearchBeanSkuCovers(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SearchBeanSkuCovers?> {
            return arrayOfNulls(size)
        }
    }

}
