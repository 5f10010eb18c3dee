/*
 * Wraps a single PointDrawTextX as a Parcelable response object whose parcel form is exactly that
 * of the wrapped value, with no extra header.
 */
package com.priritia.sonkwoandroid.custom.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class DrawText(
    val text: PointDrawTextX
): HttpResponse(), Parcelable{
    /**
     * parcelableCreator looks up the CREATOR of PointDrawTextX. Reading through it directly
     * matches writeToParcel, which writes the fields of text without a class name.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<PointDrawTextX>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        text.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrawText> {
        override fun createFromParcel(parcel: Parcel): DrawText {
            return DrawText(parcel)
        }

        override fun newArray(size: Int): Array<DrawText?> {
            return arrayOfNulls(size)
        }
    }
}
