/*
 * Wraps a single code string from an HTTP response and lets it travel through a Parcel, written
 * and read back as that one string.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class ScoringMarketBean(val code: String) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScoringMarketBean> {
        override fun createFromParcel(parcel: Parcel): ScoringMarketBean {
            // The !! throws if the parcel held a null string here, so code must be non-null when
            // written.
            return ScoringMarketBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ScoringMarketBean?> {
            return arrayOfNulls(size)
        }
    }

}
