/*
 * Wraps one non-null default string and writes it to a Parcel as a single string; GameSku embeds
 * it inline.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RecommendText(val default: String) : HttpResponse(), Parcelable {
    /**
     * The !! throws if the parcel holds a null string at this position, and writeToParcel never
     * writes one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendText> {
        override fun createFromParcel(parcel: Parcel): RecommendText {
            return RecommendText(parcel)
        }

        override fun newArray(size: Int): Array<RecommendText?> {
            return arrayOfNulls(size)
        }
    }
}
