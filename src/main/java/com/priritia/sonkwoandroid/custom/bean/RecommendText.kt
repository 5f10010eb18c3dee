/*
 * Holds one required string and passes it through a Parcel as that single string.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RecommendText(
    val default: String
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
    }

    companion object CREATOR : Parcelable.Creator<RecommendText> {
        override fun createFromParcel(parcel: Parcel): RecommendText {
            return RecommendText(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecommendText?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
