/*
 * Defines a recommendation text with no fields, which PointDrawGameSku writes inline into its own
 * parcel.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

class PointDrawRecommendText : HttpResponse(), Parcelable {
    // No fields; a marker int is written so the parcel is never empty
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PointDrawRecommendText> {
        override fun createFromParcel(parcel: Parcel): PointDrawRecommendText = PointDrawRecommendText().apply {
            // The value is discarded, but reading it moves the parcel position past the marker
            // before the enclosing type reads its next field.
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<PointDrawRecommendText?> {
            return arrayOfNulls(size)
        }
    }
}
