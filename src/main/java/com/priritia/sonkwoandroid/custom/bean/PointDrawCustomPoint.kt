/*
 * Pairs an integer key with a text label, and parcels them as an int followed by a string, which
 * is read back in the same order.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PointDrawCustomPoint(
    val key: Int,
    val label: String,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(key)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointDrawCustomPoint> {
        /**
         * label is always non-null when written, so the !! fails only on a parcel that
         * writeToParcel did not produce.
         */
        override fun createFromParcel(parcel: Parcel): PointDrawCustomPoint {
            return PointDrawCustomPoint(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PointDrawCustomPoint?> {
            return arrayOfNulls(size)
        }
    }
}
