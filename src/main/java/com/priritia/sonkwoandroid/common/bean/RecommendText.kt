/*
 * Holds one default text and parcels it as a single string, which createFromParcel reads back.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RecommendText(
    val default: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendText> {
        override fun createFromParcel(parcel: Parcel): RecommendText {
            // The !! turns a null string in the parcel into an exception rather than a
            // RecommendText with null text.
            return RecommendText(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecommendText?> {
            return arrayOfNulls(size)
        }
    }

}
