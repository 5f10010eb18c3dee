/*
 * Holds a default cover string and copies it to and from a Parcel as a single string, laid out
 * like SearchBeanSkuCovers.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SkuCovers(
    val default: String
):HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuCovers> {
        override fun createFromParcel(parcel: Parcel): SkuCovers {
            // Throws if the slot held null, since default is non-null.
            return SkuCovers(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SkuCovers?> {
            return arrayOfNulls(size)
        }
    }

}
