/*
 * Parcelable response type with no fields: writeToParcel emits one int and the parcel constructor
 * consumes one, keeping any parcel data that follows aligned.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

class CustomX() : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this() {
        // The value is dropped, and reading it only moves the parcel past what writeToParcel
        // wrote.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomX> {
        override fun createFromParcel(parcel: Parcel): CustomX {
            return CustomX(parcel)
        }

        override fun newArray(size: Int): Array<CustomX?> {
            return arrayOfNulls(size)
        }
    }
}
