/*
 * Wraps one text value for a points draw link and parcels it as a single string.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PointDrawLink(
    val text: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PointDrawLink> {
        /**
         * The !! throws if the stored string is null.
         */
        override fun createFromParcel(parcel: Parcel): PointDrawLink = PointDrawLink(
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PointDrawLink?> {
            return arrayOfNulls(size)
        }
    }
}
