/*
 * Holds a points draw picture's file type and text and parcels them as two strings, file_type
 * first, so createFromParcel must read them back in that order.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PointDrawPicture(
    val file_type: String,
    val text: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(file_type)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PointDrawPicture> {
        /**
         * Each !! throws if a null string is read.
         */
        override fun createFromParcel(parcel: Parcel): PointDrawPicture = PointDrawPicture(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PointDrawPicture?> {
            return arrayOfNulls(size)
        }
    }
}
